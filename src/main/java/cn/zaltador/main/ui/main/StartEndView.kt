/*
 * StartEndView manages a start field, an end field, a switch button and a search button for
 * picking two points, and reports user actions through a StartEndCallback. Assigning a
 * SearchResult to start or end writes its display text into startField or endField, which are
 * exposed to the layout through binding.viewClass, and recolors that field. Typing, focus changes
 * and clicks come in as RxBinding streams, each registered with DisposedManager under
 * activity.localClassName, and are passed on to the callback. initView must run first: it builds
 * the two switch animators once layout gives the fields a size, and the start animator's listener
 * swaps the two values halfway through the animation.
 */
package cn.zaltador.main.ui.main

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.app.Activity
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.Toast
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat
import androidx.core.util.Pair
import androidx.databinding.ObservableField
import cn.zaltador.main.R
import cn.zaltador.main.common.DisposedManager
import cn.zaltador.main.common.widget.AbstractCustomView
import cn.zaltador.main.common.widget.SimpleAnimationListener
import cn.zaltador.main.databinding.ViewStartEndBinding
import cn.zaltador.main.pojo.SearchResult
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.view.focusChanges
import com.jakewharton.rxbinding3.widget.afterTextChangeEvents
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

class StartEndView(activity: Activity, parent: ViewGroup, attachToParent: Boolean) : AbstractCustomView<ViewStartEndBinding>(activity, parent, attachToParent) {

    /**
     * Listener for this view. which is 1 for the start field and 2 for the end field;
     * onFucusedStartEnd also sends 0 when neither field has focus.
     */
    interface StartEndCallback {
        fun onClickStartEnd(which: Int)
        fun onFucusedStartEnd(which: Int, s: String)
        fun onStartTextChange(s: String)
        fun onEndTextChange(s: String)
        fun onSwitchStartEnd(start: SearchResult?, end: SearchResult?)
        fun onClickSearch(start: SearchResult?, startText: String, end: SearchResult?, endText: String)
    }


    /**
     * Callback adapter that stores one optional lambda per event. Each interface method calls its
     * lambda if one is set and otherwise does nothing. The same-named overloads that take a lambda
     * register it, so a caller sets up only the events it needs; registering again replaces the
     * earlier lambda.
     */
    open class SimpleStartEndCallback : StartEndCallback {
        private var _onClickStartEnd: ((Int) -> Unit)? = null
        private var _onFucusedStartEnd: ((which: Int, s: String) -> Unit)? = null
        private var _onStartTextChange: ((s: String) -> Unit)? = null
        private var _onEndTextChange: ((s: String) -> Unit)? = null
        private var _onSwitchStartEnd: ((start: SearchResult?, end: SearchResult?) -> Unit)? = null
        private var _onClickSearch: ((start: SearchResult?, startText: String, end: SearchResult?, endText: String) -> Unit)? = null

        override fun onClickStartEnd(which: Int) {
            _onClickStartEnd?.invoke(which)
        }

        override fun onFucusedStartEnd(which: Int, s: String) {
            _onFucusedStartEnd?.invoke(which, s)
        }

        override fun onStartTextChange(s: String) {
            _onStartTextChange?.invoke(s)

        }

        override fun onEndTextChange(s: String) {
            _onEndTextChange?.invoke(s)

        }

        override fun onSwitchStartEnd(start: SearchResult?, end: SearchResult?) {
            _onSwitchStartEnd?.invoke(start, end)
        }

        override fun onClickSearch(start: SearchResult?, startText: String, end: SearchResult?, endText: String) {
            _onClickSearch?.invoke(start, startText, end, endText)
        }


        fun onClickStartEnd(callback: (Int) -> Unit) {
            _onClickStartEnd = callback
        }

        fun onFucusedStartEnd(callback: (which: Int, s: String) -> Unit) {
            _onFucusedStartEnd = callback
        }

        fun onStartTextChange(callback: (s: String) -> Unit) {
            _onStartTextChange = callback
        }

        fun onEndTextChange(callback: (s: String) -> Unit) {
            _onEndTextChange = callback
        }

        fun onSwitchStartEnd(callback: (start: SearchResult?, end: SearchResult?) -> Unit) {
            _onSwitchStartEnd = callback
        }

        fun onClickSearch(callback: (start: SearchResult?, startText: String, end: SearchResult?, endText: String) -> Unit) {
            _onClickSearch = callback
        }
    }


    /**
     * Every notification uses a safe call, so events raised while this is null are dropped.
     */
    var callback: StartEndCallback? = null
    /**
     * Assigning null only resets the text color and leaves the shown text in place. A non-null
     * value is shown in colorPrimary, with its name in brackets as a prefix when showPrefix is set
     * and the type is OFFICE, HOME or CUSTOM. For example, with HOME, name "A" and resultName "B",
     * the field shows "[A]B".
     */
    var start: SearchResult? = null
        set(value) {
            field = value
            if (value == null) {
                binding.etStart.setTextColor(ContextCompat.getColor(activity, R.color.text))
            } else {
                binding.etStart.setTextColor(ContextCompat.getColor(activity, R.color.colorPrimary))
                // Compared against the text about to be shown, and read before the field is
                // changed.
                val matches = TextUtils.equals(startField.get(), if ((value.resultType == SearchResult.Companion.RESULT_TYPE.OFFICE || value.resultType == SearchResult.Companion.RESULT_TYPE.HOME || value.resultType == SearchResult.Companion.RESULT_TYPE.CUSTOM) && showPrefix) "[" + value.name + "]" + value.resultName else value.resultName)
                // This condition must stay the same as the one used for matches, or matches would
                // compare against text that is never shown.
                if ((value.resultType == SearchResult.Companion.RESULT_TYPE.OFFICE || value.resultType == SearchResult.Companion.RESULT_TYPE.HOME || value.resultType == SearchResult.Companion.RESULT_TYPE.CUSTOM) && showPrefix) {
                    startField.set("[" + value.name + "]" + value.resultName)
                } else {
                    startField.set(value.resultName)
                }
                // Text left unchanged fires no text event, so notify here
                if (matches) {
                    callback?.onStartTextChange(startField.get() ?: "")
                }
            }
        }
    /**
     * Works like start, but uses the red color and reports through onEndTextChange.
     */
    var end: SearchResult? = null
        set(value) {
            field = value
            if (value == null) {
                binding.etEnd.setTextColor(ContextCompat.getColor(activity, R.color.text))
            } else {
                binding.etEnd.setTextColor(ContextCompat.getColor(activity, R.color.red))
                val matches = TextUtils.equals(endField.get(), if ((value.resultType == SearchResult.Companion.RESULT_TYPE.OFFICE || value.resultType == SearchResult.Companion.RESULT_TYPE.HOME || value.resultType == SearchResult.Companion.RESULT_TYPE.CUSTOM) && showPrefix) "[" + value.name + "]" + value.resultName else value.resultName)
                if ((value.resultType == SearchResult.Companion.RESULT_TYPE.OFFICE || value.resultType == SearchResult.Companion.RESULT_TYPE.HOME || value.resultType == SearchResult.Companion.RESULT_TYPE.CUSTOM) && showPrefix) {
                    endField.set("[" + value.name + "]" + value.resultName)
                } else {
                    endField.set(value.resultName)
                }
                // Text left unchanged fires no text event, so notify here
                if (matches) {
                    callback?.onEndTextChange(endField.get() ?: "")
                }
            }
        }
    /**
     * Read only when start or end is assigned, so changing it later does not rewrite text already
     * shown.
     */
    private var showPrefix: Boolean = false


    override fun getLayoutId(): Int {
        return R.layout.view_start_end
    }

    /**
     * Display text for the two fields. The start and end setters write to these.
     */
    val startField = ObservableField<String>()
    val endField = ObservableField<String>()
    /**
     * Assigned only in the layout listeners in initView, once each field has a nonzero size. They
     * must exist before the switch button is clicked, because reading a lateinit property before
     * it is set throws.
     */
    private lateinit var etStartSwitchAnim: ObjectAnimator
    private lateinit var etEndSwitchAnim: ObjectAnimator
    /**
     * Kept so that showToast can cancel the previous toast before showing a new one.
     */
    var toast: Toast? = null
    override fun initView() {
        binding.viewClass = this
        binding.etStart.apply {
            val name = "translationY"
            // Waits for layout so that the field's height is known. The animator moves the field
            // down by its own height while fading it out, then plays in reverse once (REVERSE,
            // repeatCount 1). With a height of 48 px, it goes from 0 to 48 and back, taking 600 ms
            // in all.
            viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // Layout passes that still report a zero size keep the listener attached, so
                    // the animator is built on the first pass with a real size.
                    if (measuredWidth > 0 && measuredHeight > 0) {
                        etStartSwitchAnim = ObjectAnimator.ofPropertyValuesHolder(this@apply,
                                PropertyValuesHolder.ofFloat(name, 0f, this@apply.height.toFloat()),
                                PropertyValuesHolder.ofFloat(View.ALPHA, 1.0f, 0f))
                        etStartSwitchAnim.interpolator = AccelerateDecelerateInterpolator()
                        etStartSwitchAnim.duration = 300
                        etStartSwitchAnim.repeatCount = 1
                        etStartSwitchAnim.repeatMode = ValueAnimator.REVERSE
                        // Only the start animator has this listener. Both animators have the same
                        // timing and start together, so the swap happens once, at the shared
                        // midpoint when both fields are faded out and shifted.
                        etStartSwitchAnim.addListener(object : SimpleAnimationListener() {
                            // Records which field had focus when the switch began: 1 for start, 2
                            // for end, 0 for neither.
                            private var whichFocuse: Int = 0

                            override fun onAnimationStart(animation: Animator?) {
                                super.onAnimationStart(animation)
                                whichFocuse = if (isStartFocused()) {
                                    1
                                } else if (isEndFocused()) {
                                    2
                                } else {
                                    0
                                }
                                // Clearing focus reaches the focusChanges streams, which hide both
                                // clear icons while the fields move.
                                binding.etStart.clearFocus()
                                binding.etEnd.clearFocus()
                            }

                            // Runs at the midpoint. Swapping through the setters recolors both
                            // fields. The text is then swapped directly, because a null value does
                            // not change the shown text and text the user typed must move along
                            // with the field. The setText calls also trigger the text-change
                            // streams.
                            override fun onAnimationRepeat(animation: Animator?) {
                                super.onAnimationRepeat(animation)
                                val tmpTxt = end
                                end = start
                                start = tmpTxt

                                val etEndText = binding.etEnd.text
                                binding.etEnd.setText(binding.etStart.text)
                                binding.etStart.setText(etEndText)
                            }

                            // Focus goes back to the same position, start or end, and not to the
                            // text that moved. Both cursors move to the end of their text, and the
                            // callback receives the swapped pair.
                            override fun onAnimationEnd(animation: Animator?) {
                                super.onAnimationEnd(animation)
                                when (whichFocuse) {
                                    1 -> {
                                        binding.etStart.requestFocus()
                                    }
                                    2 -> {
                                        binding.etEnd.requestFocus()
                                    }
                                }
                                setEditTextSelectionEnd(binding.etStart)
                                setEditTextSelectionEnd(binding.etEnd)
                                callback?.onSwitchStartEnd(start, end)
                            }
                        })
                        viewTreeObserver.removeOnGlobalLayoutListener(this)
                    }
                }
            })
        }
        binding.etEnd.apply {
            val name = "translationY"
            viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    if (measuredWidth > 0 && measuredHeight > 0) {
                        // Mirrors the start animator, but moves upward by its own height, so the
                        // two fields cross each other.
                        etEndSwitchAnim = ObjectAnimator.ofPropertyValuesHolder(this@apply,
                                PropertyValuesHolder.ofFloat(name, 0f, -this@apply.height.toFloat()),
                                PropertyValuesHolder.ofFloat(View.ALPHA, 1.0f, 0f))
                        etEndSwitchAnim.interpolator = AccelerateDecelerateInterpolator()
                        etEndSwitchAnim.duration = 300
                        etEndSwitchAnim.repeatCount = 1
                        etEndSwitchAnim.repeatMode = ValueAnimator.REVERSE
                        viewTreeObserver.removeOnGlobalLayoutListener(this)
                    }
                }
            })
        }
        // throttleFirst drops further taps for 500 ms after a tap. When both values are null
        // nothing is animated, even if the fields contain typed text.
        DisposedManager.addDisposed(activity.localClassName, binding.btnSwitchStartEnd.clicks().throttleFirst(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe {
            if (start == null && end == null) return@subscribe
            etStartSwitchAnim.start()
            etEndSwitchAnim.start()
        })
        // Sends the raw field text along with each SearchResult. The text may differ from the
        // result's display text if the user edited it.
        DisposedManager.addDisposed(activity.localClassName, binding.btnSearchTransfer.clicks().subscribe {
            callback?.onClickSearch(start, binding.etStart.text.toString(), end, binding.etEnd.text.toString())
        })
        // A click on either field reports 1 for start or 2 for end.
        DisposedManager.addDisposed(activity.localClassName, binding.etStart.clicks().subscribe {
            callback?.onClickStartEnd(1)
        })
        DisposedManager.addDisposed(activity.localClassName, binding.etEnd.clicks().subscribe {
            callback?.onClickStartEnd(2)
        })
        // skipInitialValue ignores the event emitted on subscribe. The debounce means quickly
        // typing "ab" gives a single callback with "ab" once input has paused for 200 ms. The
        // clear icon is shown only while the field has focus and is not empty.
        DisposedManager.addDisposed(activity.localClassName, binding.etStart.afterTextChangeEvents().skipInitialValue().debounce(200, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe {
            val s = it.editable.toString()
            if (binding.etStart.isFocused && s.isNotEmpty()) {
                binding.clearStartIv.visibility = View.VISIBLE
            } else {
                binding.clearStartIv.visibility = View.GONE
            }

            callback?.onStartTextChange(s)
        })
        // A separate stream without debounce: while a start value is set, each text change moves
        // the cursor to the end right away.
        DisposedManager.addDisposed(activity.localClassName, binding.etStart.afterTextChangeEvents().skipInitialValue().filter {
            start != null
        }.subscribe {
            setEditTextSelectionEnd(binding.etStart)
        })
        DisposedManager.addDisposed(activity.localClassName, binding.etEnd.afterTextChangeEvents().skipInitialValue().debounce(200, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe {
            val s = it.editable.toString()

            if (binding.etEnd.isFocused && s.isNotEmpty()) {
                binding.clearEndIv.visibility = View.VISIBLE
            } else {
                binding.clearEndIv.visibility = View.GONE
            }
            callback?.onEndTextChange(s)
        })
        // Same rule for the end field while an end value is set.
        DisposedManager.addDisposed(activity.localClassName, binding.etEnd.afterTextChangeEvents().skipInitialValue().filter {
            end != null
        }.subscribe {
            setEditTextSelectionEnd(binding.etEnd)
        })
        // On gaining focus, the cursor moves to the end, the callback learns which field is
        // focused, and the clear icon appears if there is text. Losing focus always hides the
        // icon.
        DisposedManager.addDisposed(activity.localClassName, binding.etStart.focusChanges().subscribe {
            if (it) {
                setEditTextSelectionEnd(binding.etStart)
                checkEditTextFocused()
                if (binding.etStart.text.isNotEmpty()) {
                    binding.clearStartIv.visibility = View.VISIBLE
                }
            } else {
                binding.clearStartIv.visibility = View.GONE
            }
        })
        DisposedManager.addDisposed(activity.localClassName, binding.etEnd.focusChanges().subscribe {
            if (it) {
                setEditTextSelectionEnd(binding.etEnd)
                checkEditTextFocused()
                if (binding.etEnd.text.isNotEmpty()) {
                    binding.clearEndIv.visibility = View.VISIBLE
                }
            } else {
                binding.clearEndIv.visibility = View.GONE
            }
        })
        // Empties the field, which the debounced text stream then reports as "". The start value
        // keeps its SearchResult.
        DisposedManager.addDisposed(activity.localClassName, binding.clearStartIv.clicks().subscribe {
            binding.etStart.setText(null)
            showSoftKeyboard(binding.etStart)
        })
        DisposedManager.addDisposed(activity.localClassName, binding.clearEndIv.clicks().subscribe {
            binding.etEnd.setText(null)
            showSoftKeyboard(binding.etEnd)
        })
    }

    @SuppressWarnings("unused")
    fun showPrefix(bool: Boolean) {
        showPrefix = bool
    }

    /**
     * Hides both buttons and makes the fields unfocusable. The fields are still clickable, so
     * onClickStartEnd keeps firing.
     */
    fun setDecorative() {
        binding.btnSwitchStartEnd.visibility = View.GONE
        binding.btnSearchTransfer.visibility = View.GONE
        enableEdit(false)
    }

    /**
     * Pairs each field with a shared-element name. The receiving screen must give its views the
     * same names, "Start" and "End", for the transition to link them.
     */
    fun createSceneTransitionOption(): ActivityOptionsCompat {
        return ActivityOptionsCompat.makeSceneTransitionAnimation(activity, *arrayOf(
                Pair.create(binding.etStart as View, "Start"),
                Pair.create(binding.etEnd as View, "End")
        ))
    }

    /**
     * Only 1 and 2 have an effect; any other value does nothing.
     */
    fun setStartOrEndFocused(which: Int) {
        when (which) {
            1 -> {
                binding.etStart.requestFocus()
                showSoftKeyboard(binding.etStart)
            }
            2 -> {
                binding.etEnd.requestFocus()
                showSoftKeyboard(binding.etEnd)
            }
        }
    }

    /**
     * Canceling first keeps rapid messages from queuing behind one another.
     */
    private fun showToast(msg: String) {
        toast?.cancel()
        toast = Toast.makeText(activity, msg, Toast.LENGTH_SHORT)
        toast?.setText(msg)
        toast?.show()
    }

    /**
     * Assigns p to whichever field has focus, unless p matches the value in the other field; in
     * that case it shows a toast and returns false. If neither field has focus, nothing is
     * assigned, yet the method still returns true. Focus then moves to the first field that is
     * still empty. For example, with the start field focused and end null, p becomes start and
     * focus moves to end.
     */
    fun setCurrFocusedStartOrEnd(p: SearchResult): Boolean {
        if (binding.etStart.isFocused) {
            if (p.isMatch(end)) {
                showToast("起终点不能相同")
                return false
            } else {
                start = p
            }
        } else if (binding.etEnd.isFocused) {
            if (p.isMatch(start)) {
                showToast("起终点不能相同")
                return false
            } else {
                end = p
            }
        }
        if (start == null) {
            binding.etStart.requestFocus()
            showSoftKeyboard(binding.etStart)
        } else if (end == null) {
            binding.etEnd.requestFocus()
            showSoftKeyboard(binding.etEnd)
        }
        return true
    }

    /**
     * The start setter colors the field colorPrimary; the next line overrides that with the plain
     * text color. which set to 1 focuses start, and any other value focuses end. Always returns
     * true.
     */
    fun setStart(p: SearchResult, which: Int): Boolean {
        start = p
        binding.etStart.setTextColor(ContextCompat.getColor(activity, R.color.text))
        if (which == 1) {
            binding.etStart.requestFocus()
            showSoftKeyboard(binding.etStart)
        } else {
            binding.etEnd.requestFocus()
            showSoftKeyboard(binding.etEnd)
        }
        return true
    }

    fun isStartFocused(): Boolean {
        return binding.etStart.isFocused
    }

    fun isEndFocused(): Boolean {
        return binding.etEnd.isFocused
    }

    /**
     * Changes only focus and long-press; clicks are still delivered.
     */
    fun enableEdit(enable: Boolean) {
        binding.etStart.isFocusable = enable
        binding.etStart.isLongClickable = enable
        binding.etEnd.isFocusable = enable
        binding.etEnd.isLongClickable = enable
    }

    /**
     * Writes text without touching the start value, so start can refer to a result other than the
     * one shown. The text streams still fire.
     */
    fun setStartText(start: String) {
        binding.etStart.setText(start)
        binding.etStart.setTextColor(ContextCompat.getColor(activity, R.color.text))
        if (binding.etStart.text.isNotEmpty()) {
            binding.etStart.setSelection(binding.etStart.text.length)
        }
    }

    fun enableSwitchStartEnd(enable: Boolean) {
        binding.btnSwitchStartEnd.visibility = if (enable) View.VISIBLE else View.GONE
    }

    fun enableSearch(enable: Boolean) {
        binding.btnSearchTransfer.visibility = if (enable) View.VISIBLE else View.GONE
    }

    /**
     * Reports 0 with empty text when neither field has focus.
     */
    private fun checkEditTextFocused() {
        var which = 0
        var s = ""
        if (binding.etStart.isFocused) {
            which = 1
            s = binding.etStart.text.toString()
        } else if (binding.etEnd.isFocused) {
            which = 2
            s = binding.etEnd.text.toString()
        }
        callback?.onFucusedStartEnd(which, s)
    }


    /**
     * length() is the text length, so the cursor lands after the last character.
     */
    internal fun setEditTextSelectionEnd(et: EditText) {
        et.setSelection(et.length())
    }

    /**
     * SHOW_IMPLICIT asks for the keyboard without forcing it. The view normally needs focus first,
     * which is why callers request focus before calling this.
     */
    private fun showSoftKeyboard(view: View) {
        (activity.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(view, InputMethodManager
                .SHOW_IMPLICIT)
    }
}
