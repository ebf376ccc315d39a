/*
 * Shows an interstitial ad as a dialog: an image that opens a URL when tapped, plus a close
 * button. newInstance stores the image and target URL as arguments, and onCreate reads them back.
 * onViewCreated loads the image after a short delay and wires the taps, each of which ends in
 * dismiss.
 */
package cn.zaltador.main.ui

import cn.zaltador.main.R
import cn.zaltador.main.common.widget.showImageFitWidth

class SelfInterstitialAdDialogFragment : cn.zaltador.main.common.widget.CustomDialogFragment() {

    /**
     * Both stay null when the fragment is built without newInstance's arguments; then no image
     * loads and openUrl receives a null URL.
     */
    private var pic: String? = null
    private var url: String? = null

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            pic = it.getString("pic")
            url = it.getString("url")
        }
    }

    override fun onCreateView(
        inflater: android.view.LayoutInflater,
        container: android.view.ViewGroup?,
        savedInstanceState: android.os.Bundle?
    ): android.view.View? {
        dialog?.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE)
        dialog?.setCanceledOnTouchOutside(false)
        // The transparent background leaves only the inflated layout visible around the ad.
        dialog?.window?.setBackgroundDrawable(android.graphics.drawable.ColorDrawable(android.graphics.Color.TRANSPARENT))
        return inflater.inflate(
            R.layout.fragment_self_interstitial_ad,
            container,
            false
        )
    }

    override fun onViewCreated(view: android.view.View, savedInstanceState: android.os.Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val adPicIv = view.findViewById<com.facebook.drawee.view.SimpleDraweeView>(R.id.iv_ADPic)
        pic?.let {
            // Loads the image 200 ms after the view is created rather than at once; the second
            // argument is passed as null.
            adPicIv.postDelayed({
                adPicIv.showImageFitWidth(it,null)
            }, 200L)
        }
        adPicIv.setOnClickListener {
            // Logs the click event before opening the URL and dismissing.
            com.umeng.analytics.MobclickAgent.onEvent(activity, "v15click_60")

            cn.zaltador.main.common.WebManager.openUrl(
                activity,
                null,
                url,
                true
            )

            dismiss()
        }
        view.findViewById<android.widget.ImageButton>(R.id.btn_Close)
            .setOnClickListener { dismiss() }
    }

    override fun show(manager: androidx.fragment.app.FragmentManager, tag: String?) {
        try {
            // Silently ignores IllegalStateException, so a failed show leaves no trace.
            super.show(manager, tag)
        } catch (e: IllegalStateException) {
        }
    }

    companion object {
        /**
         * Passing the values as fragment arguments lets them survive when the system recreates the
         * fragment, since onCreate reads them back from there.
         */
        fun newInstance(pic: String, url: String): SelfInterstitialAdDialogFragment {
            val fragment =
                SelfInterstitialAdDialogFragment()
            val args = android.os.Bundle()
            args.putString("pic", pic)
            args.putString("url", url)
            fragment.arguments = args
            return fragment
        }
    }
}
