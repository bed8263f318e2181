/*
 * Shows a full-screen popup holding one text field above the soft keyboard, and hands trimmed,
 * non-empty input back to a listener along with a caller-supplied tag. show opens the window and
 * then, after a short delay, fills the text, raises the keyboard and registers a layout listener.
 * That listener compares the visible frame with one measured in init, and it dismisses the popup
 * once the keyboard has appeared and then gone away.
 */
package app.input

import android.app.Activity
import android.graphics.Rect
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.PopupWindow
import android.widget.TextView
import app.config.KeyboardUtils
import com.hy.trading.R

class InputPopupWindow(val mContext: Activity) : PopupWindow(), View.OnClickListener {

    /**
     * Set only after the visible frame has shrunk, so the listener cannot dismiss the popup before
     * the keyboard has first appeared.
     */
    private var isKeyboardShown = false

    private lateinit var inputEt: EditText
    private lateinit var okTv: TextView
    private lateinit var placeView: View

    /**
     * Baseline frame measured in init, before the popup is shown. A smaller bottom later means the
     * keyboard is covering part of the window.
     */
    private val visibleFrame = Rect()
    private var layoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    private var listener: OnInputListener? = null

    /**
     * Set by show and passed back unchanged with each submission.
     */
    private var tag = ""

    interface OnInputListener {
        fun onInputSubmitted(tag: String, input: String)
    }

    init {
        setupWindow()
        setContentView(LayoutInflater.from(mContext).inflate(R.layout.pop_window_input, null))

        inputEt = contentView.findViewById<EditText>(R.id.inputEt)!!
        inputEt.isFocusable = true
        inputEt.isFocusableInTouchMode = true
        inputEt.setOnEditorActionListener { _, actionId, _ ->

            if (actionId == EditorInfo.IME_ACTION_DONE) {
                submit()
                true
            } else {
                false
            }
        }

        okTv = contentView.findViewById<TextView>(R.id.okTv)!!
        okTv.setOnClickListener(this)

        placeView = contentView.findViewById<View>(R.id.placeView)!!
        placeView.setOnClickListener(this)

        contentView.rootView.getWindowVisibleDisplayFrame(visibleFrame)
        // Tracks the soft keyboard and dismisses the popup once it has been hidden again.
        layoutListener =
            ViewTreeObserver.OnGlobalLayoutListener {
                val r = Rect()
                contentView.rootView.getWindowVisibleDisplayFrame(r)
                if (r.bottom < visibleFrame.bottom) {

                    isKeyboardShown = true
                } else if (isKeyboardShown && isShowing) {
                    dismiss()
                    isKeyboardShown = false
                }
            }
    }

    private fun submit() {
        val content = inputEt.text.toString().trim()
        // Input that is empty after trimming is not reported, but the popup still closes.
        if (!TextUtils.isEmpty(content)) {
            listener?.onInputSubmitted(tag, content)
        }
        dismissInput()
    }

    /**
     * Shared by Done, okTv and placeView. It does nothing if the popup is already closed, and it
     * unregisters the layout listener that show added and forgets that the keyboard was shown.
     */
    private fun dismissInput() {
        if (isShowing) {
            KeyboardUtils.hideKeyboard(inputEt, mContext)
            dismiss()
            layoutListener?.let { contentView.rootView.viewTreeObserver.removeOnGlobalLayoutListener(it) }
            isKeyboardShown = false
        }
    }

    fun show(text: String?, tag: String) {
        if (!isShowing) {
            val parent = mContext.window
            showAtLocation(parent.decorView, Gravity.BOTTOM, 0, 0)
            this@InputPopupWindow.tag = tag
            // Text, keyboard and layout listener all wait 100 ms after showAtLocation, and are skipped
            // if the popup has closed by then. Layout changes before then cannot trigger a dismiss.
            inputEt.postDelayed({
                if (!isShowing) return@postDelayed
                if (!TextUtils.isEmpty(text)) {
                    inputEt.setText(text)
                    inputEt.setSelection(text!!.length)
                }
                KeyboardUtils.showKeyboard(inputEt, mContext)
                contentView.rootView.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
            }, 100)
        }
    }

    fun setListener(listener: OnInputListener?) {
        this.listener = listener
    }

    private fun setupWindow() {
        width = WindowManager.LayoutParams.MATCH_PARENT
        height = WindowManager.LayoutParams.MATCH_PARENT

        // Being focusable with INPUT_METHOD_NEEDED lets the field take the keyboard. ADJUST_RESIZE
        // shrinks the window, so the frame check can detect the keyboard.
        isFocusable = true
        isClippingEnabled = true
        inputMethodMode = INPUT_METHOD_NEEDED
        softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE

        // Clears the field on every dismissal, whatever caused it, so a later show without text
        // starts empty.
        setOnDismissListener {
            inputEt.setText("")
        }
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.okTv -> {
                submit()
            }
            // Tapping placeView closes the popup without submitting.
            R.id.placeView -> dismissInput()
        }
    }
}
