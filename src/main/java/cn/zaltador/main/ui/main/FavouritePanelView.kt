/*
 * A panel that shows at most three of the user's favourites from FavouriteModule in a data-bound
 * list, plus an entry that opens CollectActivity. initView must run first: it creates list, items
 * and favouriteModule, hooks up the entry, and then calls initData. initData refills list and
 * inserts it into the MergeObservableList items. Each Favourite is bound to the item layout
 * through itemBinding, and FavouriteAdapter then fills the row according to favType and makes a
 * tap open the line or station detail screen.
 */
package cn.zaltador.main.ui.main

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.ObservableArrayList
import androidx.databinding.ViewDataBinding
import cn.zaltador.main.BR
import cn.zaltador.main.R
import cn.zaltador.main.common.DisposedManager
import cn.zaltador.main.common.widget.tintDrawable
import cn.zaltador.main.databinding.ItemListLineStationFavouriteBinding
import cn.zaltador.main.databinding.ViewPanelFavouriteBinding
import cn.zaltador.main.module.FavouriteModule
import cn.zaltador.main.pojo.FavLine
import cn.zaltador.main.pojo.FavStation
import cn.zaltador.main.pojo.Favourite
import cn.zaltador.main.pojo.Line
import cn.zaltador.main.pojo.SearchResult
import cn.zaltador.main.pojo.Station
import cn.zaltador.main.ui.line.detail.LineDetailActivity
import cn.zaltador.main.ui.mine.CollectActivity
import cn.zaltador.main.ui.station.StationDetailActivity
import com.jakewharton.rxbinding3.view.clicks
import com.umeng.analytics.MobclickAgent
import io.reactivex.android.schedulers.AndroidSchedulers
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter
import me.tatarka.bindingcollectionadapter2.OnItemBind
import me.tatarka.bindingcollectionadapter2.collections.MergeObservableList
import me.tatarka.bindingcollectionadapter2.itembindings.OnItemBindClass
import java.util.concurrent.TimeUnit

class FavouritePanelView(activity: Activity, parent: ViewGroup, attachToParent: Boolean) : BasePanelView<ViewPanelFavouriteBinding>(activity, parent, attachToParent) {

    override fun getTag(): String {
        return "panel_favourite"
    }

    override fun getLayoutId(): Int {
        return R.layout.view_panel_favourite

    }
    /**
     * Holds only the favourites currently shown, at most three, and sits inside items as one
     * merged sublist.
     */
    lateinit var list :ObservableArrayList<Any>
    lateinit var items:MergeObservableList<Any>
    val adapter =FavouriteAdapter()
    private lateinit var favouriteModule: FavouriteModule
    /**
     * Only Favourite has a mapping, and each one is bound into item_list_line_station_favourite
     * through BR.favourite.
     */
    val itemBinding = OnItemBindClass<Any>()
        .map(Favourite::class.java,OnItemBind<Favourite>{itemBinding, position, item ->
            // 51 is the generated binding variable id for the item layout
            itemBinding.set(BR.favourite,R.layout.item_list_line_station_favourite)
        })

    override fun initView() {
        super.initView()
        // Hands this instance to the layout's viewClass variable, so layout expressions can reach
        // public members such as adapter, items and itemBinding.
        binding.viewClass = this
        // These lateinit fields must be assigned before initData runs, because it reads list,
        // items and favouriteModule; reading them earlier throws
        // UninitializedPropertyAccessException.
        list= ObservableArrayList()
        items = MergeObservableList<Any>()
        favouriteModule = FavouriteModule()
        // Unlike the item taps, this entry's clicks are not throttled, and each click starts
        // CollectActivity.
        DisposedManager.addDisposed(activity.localClassName,
            binding.layoutAll.clicks().subscribe {
                activity.startActivity(Intent(activity, CollectActivity::class.java))
            }
        )
        initData()
    }

   inner class FavouriteAdapter:BindingRecyclerViewAdapter<Any>(){
       override fun onBindBinding(
           binding: ViewDataBinding,
           variableId: Int,
           layoutRes: Int,
           position: Int,
           item: Any
       ) {
          // The base call binds the item to its variable before the views below are adjusted by
          // hand.
          super.onBindBinding(binding, variableId, layoutRes, position, item)
           when(item){
               is Favourite ->{
                   // The cast holds because itemBinding maps every Favourite to
                   // item_list_line_station_favourite.
                   val viewHolder:ItemListLineStationFavouriteBinding = binding as ItemListLineStationFavouriteBinding
                   // favType 1 is a line, 3 is a station
                   when(item.favType){
                       1 ->{
                           // favObject is cast according to favType alone, so a favType that does
                           // not match the object's real type throws ClassCastException.
                           val line = item.favObject as FavLine
                           viewHolder.tvFavourite.setText(line.xid)
                           viewHolder.ivFavourite.setImageDrawable(ContextCompat.getDrawable(activity,R.drawable.ic_star_24dp))
                           // Each bind adds another throttled click subscription on the row root,
                           // registered with DisposedManager under the activity's localClassName.
                           DisposedManager.addDisposed(
                               activity.localClassName,
                               viewHolder.root.clicks()
                                   .throttleFirst(
                                       500,
                                       TimeUnit.MILLISECONDS,
                                       AndroidSchedulers.mainThread()
                                   )
                                   .subscribe {
                                       // Logs an analytics event with a fixed id before
                                       // navigating.
                                       MobclickAgent.onEvent(activity, "v15click_8")
                                       // Only xid and code are carried into the Line that
                                       // LineDetailActivity receives, and the extra is keyed by
                                       // Line's simple class name.
                                       val lineObject = Line(line.xid, line.code)
                                       val intent: Intent =
                                           Intent(activity, LineDetailActivity::class.java)
                                       intent.putExtra(
                                           Line::class.java.simpleName,
                                           lineObject
                                       )
                                       activity.startActivity(intent)
                                   }
                           )
                       }
                       3 ->{
                           val station = item.favObject as FavStation
                           viewHolder.tvFavourite.setText(station.zid)
                           viewHolder.ivFavourite.setImageDrawable(ContextCompat.getDrawable(activity,R.drawable.ic_star_24dp))
                           DisposedManager.addDisposed(
                               activity.localClassName,
                               viewHolder.root.clicks()
                                   .throttleFirst(
                                       500,
                                       TimeUnit.MILLISECONDS,
                                       AndroidSchedulers.mainThread()
                                   )
                                   .subscribe {
                                       MobclickAgent.onEvent(activity, "v15click_8")
                                       // The station is wrapped in a STATION SearchResult and read
                                       // straight back out, so StationDetailActivity receives only
                                       // a Station built from zid and code, keyed by Station's
                                       // simple class name.
                                       val result =
                                           SearchResult(SearchResult.Companion.RESULT_TYPE.STATION,
                                               Station(
                                                   zid = station.zid,code = station.code)
                                           )
                                       val intent: Intent =
                                           Intent(activity, StationDetailActivity::class.java)
                                       intent.putExtra(
                                           Station::class.java.simpleName,
                                           result.station
                                       )
                                       activity.startActivity(intent)
                                   }
                           )
                       }
                       else -> {}
                   }
                   // Both tints run for every favType, including the else branch, where no text,
                   // star or click is set.
                   tintDrawable(activity,viewHolder.ivFavourite.drawable, R.color.favourite)
                   tintDrawable(activity,viewHolder.ivMore.drawable, R.color.default_icon_color)
                 }
           }
       }
   }
    fun initData(){
        // Clearing list and removing it before reinserting it keeps items from holding the same
        // sublist twice when initData runs again.
        list.clear()
        items.removeList(list)
        // If getFavourite returns null, nothing is inserted and layoutAll keeps its previous
        // visibility.
        val fav = favouriteModule.getFavourite()
        fav?.let {
            // With five favourites, indices 0 to 2 are copied and layoutAll becomes visible; with
            // three or fewer, all are copied and layoutAll is hidden.
            if(fav.size > 3){
                list.addAll(fav.subList(0,3))
                binding.layoutAll.visibility=View.VISIBLE
            }else{
                list.addAll(fav)
                binding.layoutAll.visibility=View.GONE
            }
            // The list is inserted only after it is filled, so items gains every displayed row as
            // one sublist.
            items.insertList(list)
        }

    }
}
