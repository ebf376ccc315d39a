/*
 * Presenter for the correction screen. It turns the given LineDetail into an original
 * LineCorrection, keeps a clone as the editable copy the view writes into, and detects changes by
 * comparing the two with equals. Submitting sends the copy with the current user's name and id
 * through LineModel; on success it marks the correction submitted and closes the activity.
 * setLineDetail must run before anything reads the corrections, since it builds both.
 */
package cn.zaltador.main.ui.other;

import android.app.Activity;
import android.widget.Toast;

import cn.zaltador.main.AppPrefs;
import cn.zaltador.main.UserManager;
import cn.zaltador.main.bean.LineCorrection;
import cn.zaltador.main.bean.LineDetail;
import cn.zaltador.main.bean.LineDetailStation;
import cn.zaltador.main.pojo.UserInfo;
import cn.zaltador.main.common.net.NeedLoginApiCallback;
import cn.zaltador.main.model.LineModel;
import cn.zaltador.main.model.UserModel;
import cn.zaltador.main.ui.detail.LineDetailActivity;
import cn.telrinex.libs.app.common.net.SimpleApiCallback;
import cn.telrinex.libs.app.ui.BaseActivityP;

import java.util.ArrayList;

public class LineCorrectActivityP extends BaseActivityP<LineCorrectActivityV> {
    private LineDetail lineDetail;
    /**
     * The original is the baseline for isModified, submit and reset; only lineCorrection is
     * edited.
     */
    private LineCorrection lineCorrectionOriginal, lineCorrection;
    private LineDetailActivity.LineDirection lineDirection;
    private LineModel<LineCorrectActivityP> lineModel;
    private UserModel<LineCorrectActivityP> userModel;
    private boolean isSubmit = false;

    public LineCorrectActivityP(Activity activity, LineCorrectActivityV view) {
        super(activity, view);
        lineModel = new LineModel<>(activity, this);
        userModel = new UserModel<>(activity, this);
    }

    @Override
    public void destroy() {
        super.destroy();
    }

    /**
     * If the HX list is non-empty, sets flag "2" and copies only that list. Otherwise sets flag
     * "1" and copies the QC and HC lists, which must then be non-null for the ArrayList copies.
     * The copies are new lists holding the same station objects.
     */
    public void buildCorrectObject(LineDetail lineDetail) {
        lineCorrectionOriginal = new LineCorrection();
        lineCorrectionOriginal.setBusw(lineDetail.getBusw());
        lineCorrectionOriginal.setNote(lineDetail.getNote());
        lineCorrectionOriginal.setLine_id(lineDetail.getId());
        lineCorrectionOriginal.setEcity(AppPrefs.getCurrCityE());
        lineCorrectionOriginal.setPiao(lineDetail.getPiao());
        lineCorrectionOriginal.setGjgs(lineDetail.getGjgs());
        lineCorrectionOriginal.setKind(lineDetail.getKind());
        lineCorrectionOriginal.setShijian(lineDetail.getShijian());
        lineCorrectionOriginal.setKzhan(lineDetail.getKTimeStr());
        lineCorrectionOriginal.setDzhan(lineDetail.getDTimeStr());
        if (lineDetail.getHxStationList() != null && !lineDetail.getHxStationList().isEmpty()) {
            lineCorrectionOriginal.setFlag("2");
            lineCorrectionOriginal.setHxStationList(new ArrayList<LineDetailStation>(lineDetail.getHxStationList()));
        } else {
            lineCorrectionOriginal.setFlag("1");
            lineCorrectionOriginal.setQcStationList(new ArrayList<LineDetailStation>(lineDetail.getQcStationList()));
            lineCorrectionOriginal.setHcStationList(new ArrayList<LineDetailStation>(lineDetail.getHcStationList()));
        }
        // If cloning fails, the stack trace is printed and lineCorrection is not replaced, so
        // later calls on it may throw.
        try {
            lineCorrection = lineCorrectionOriginal.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
    }

    public void submit() {
        // Unchanged corrections are not sent. Cached user info must exist, which the activity
        // checks before calling; its session id goes with the request.
        if (!lineCorrection.equals(lineCorrectionOriginal)) {
            UserInfo userInfo = UserManager.getInstance().getUserInfo();
            lineCorrection.setUser_name(userInfo.getUsername());
            lineCorrection.setUid(userInfo.getId());

            lineModel.submitCorrect(userInfo.getSid(), lineCorrection, new SimpleApiCallback<String>(view) {
                @Override
                public void onStart() {
                    LineCorrectActivityP.this.view.showLoadingDialog("正在提交纠错", false, false, null);
                }

                @Override
                public void onSuccess(String result) {
                    LineCorrectActivityP.this.view.showToast(result, Toast.LENGTH_SHORT);
                    // The flag is set before finishing so that isSubmit reports true.
                    isSubmit = true;
                    LineCorrectActivityP.this.activity.finish();
                }
            });
        } else {
            view.showToast("你还没修改过", Toast.LENGTH_SHORT);
        }
    }

    public void getUserInfo() {
        // Fetches user info for the cached user's session id. The callback hooks here are empty,
        // so this method never submits.
        String sid = UserManager.getInstance().getUserInfo().getSid();
        userModel.getUserInfo(sid, new NeedLoginApiCallback<UserInfo>(view) {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(UserInfo result) {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Discards all edits by cloning the original again and refilling the view from the new copy.
     */
    public void reset() {
        try {
            lineCorrection = lineCorrectionOriginal.clone();
            view.initLineDetail(lineCorrection);
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Also rebuilds both corrections, so any earlier edits are discarded.
     */
    public void setLineDetail(LineDetail lineDetail) {
        this.lineDetail = lineDetail;
        buildCorrectObject(this.lineDetail);
    }

    public LineDetail getLineDetail() {
        return lineDetail;
    }

    public LineDetailActivity.LineDirection getLineDirection() {
        return lineDirection;
    }

    public void setLineDirection(LineDetailActivity.LineDirection lineDirection) {
        this.lineDirection = lineDirection;
    }

    public LineCorrection getLineCorrectionOriginal() {
        return lineCorrectionOriginal;
    }

    public LineCorrection getLineCorrection() {
        return lineCorrection;
    }

    /**
     * Relies on LineCorrection.equals; any difference in the compared fields counts as a change.
     */
    public boolean isModified() {
        return !lineCorrection.equals(lineCorrectionOriginal);
    }

    public boolean isSubmit() {
        return isSubmit;
    }
}
