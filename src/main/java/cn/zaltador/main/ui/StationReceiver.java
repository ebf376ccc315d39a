/*
 * Applies the broadcasts sent from FragmentTransfer's controls to its two station buttons. Every
 * broadcast first notifies the parent BusListFragment. The action then decides the rest: set or
 * clear the start, set or clear the end, or open TransferResult when both are chosen. A set shows
 * the station name as text, stores the object in the tag, and picks the left icon by station type.
 */
package cn.zaltador.main.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.zaltador.main.R;
import cn.zaltador.main.api.bean.SearchStation;
import cn.zaltador.main.util.ViewInjector;

//接收设置起点、终点及搜索的广播，显示相应的图标
public class StationReceiver extends BroadcastReceiver{

    final FragmentTransfer fragment;
    public StationReceiver(FragmentTransfer f){
        this.fragment = f;
    }
    @Override
    public void onReceive(Context context, Intent intent) {
        // Assumes FragmentTransfer is nested inside a BusListFragment, and notifies it for every
        // action before handling that action.
        BusListFragment buslistF = (BusListFragment) fragment.getParentFragment();
        buslistF.onTransferBroadcast();
        // This is null for clear broadcasts and for the search action, which carries no station.
        SearchStation station = (SearchStation)intent.getSerializableExtra("station");
        if(intent.getAction().equals(FragmentTransfer.ACTION_SET_START_STATION)){
            if(station!=null){
                fragment.btn_start.setText(station.getZhan());
                fragment.btn_start.setTag(station);
                // A type of 5 gets the bus icon and any other value gets the station icon; padding
                // is set in both cases.
                if(station.getTp()== 5){
                    fragment.btn_start.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_search_type_bus,0,0,0);
                    fragment.btn_start.setCompoundDrawablePadding(ViewInjector.getDrawablePadding(fragment.getActivity()));
                }else{
                    fragment.btn_start.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_search_type_station,0,0,0);
                    fragment.btn_start.setCompoundDrawablePadding(ViewInjector.getDrawablePadding(fragment.getActivity()));
                }
            }else{
                // Clearing resets text, tag and icon together; the null tag is what the search
                // checks rely on.
                fragment.btn_start.setText("");
                fragment.btn_start.setTag(null);
                fragment.btn_start.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
            }
        }else if(intent.getAction().equals(FragmentTransfer.ACTION_SET_END_STATION)){
            if(station!=null){
                fragment.btn_end.setText(station.getZhan());
                fragment.btn_end.setTag(station);
                if(station.getTp()== 5){
                    fragment.btn_end.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_search_type_bus,0,0,0);
                    fragment.btn_end.setCompoundDrawablePadding(ViewInjector.getDrawablePadding(fragment.getActivity()));
                }else{
                    fragment.btn_end.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_search_type_station,0,0,0);
                    fragment.btn_end.setCompoundDrawablePadding(ViewInjector.getDrawablePadding(fragment.getActivity()));
                }
            }else{
                // Same reset for the end button.
                fragment.btn_end.setText("");
                fragment.btn_end.setTag(null);
                fragment.btn_end.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
            }
        }else if(intent.getAction().equals(FragmentTransfer.ACTION_SET_SEARCH)){
            String start = fragment.btn_start.getText().toString();
            String end = fragment.btn_end.getText().toString();
            // When either side is unset, this does nothing, unlike the search button's listener,
            // which shows a toast.
            if(fragment.btn_start.getTag()!= null && fragment.btn_end.getTag()!= null){
                Intent i = new Intent(fragment.getActivity(),TransferResult.class);
                i.putExtra("start",(SearchStation)fragment.btn_start.getTag());
                i.putExtra("end",(SearchStation)fragment.btn_end.getTag());
                fragment.getActivity().startActivity(i);
            }

        }

    }
}
