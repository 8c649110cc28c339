/*
 * Builds app-styled AlertDialogs and routes their button clicks to a Listener, passing dialogId
 * with each callback so one listener can serve several dialogs. Callers chain the button and
 * message setters, which write straight into the wrapped AlertDialog.Builder, and then call
 * create(). create() applies cancelable, asks the subclass for a content view and keeps the built
 * dialog. The listener field is read at click time, so it can be swapped or cleared after the
 * dialog is created.
 */
package app.dialog

import android.content.Context
import android.content.DialogInterface
import android.view.View
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import com.garlemex.deezer360.R

public abstract class BaseDialogBuilder(context: Context, @JvmField val dialogId: String, @JvmField var listener: Listener?) {
    @JvmField val builder = AlertDialog.Builder(context, R.style.AppDialogStyle)
    @JvmField var dialog: AlertDialog? = null
    @JvmField var cancelable = false

    /**
     * cancelable is copied into the builder only here, so it must be set before create(). Each
     * call builds a new dialog and replaces the stored one.
     */
    open fun create(): AlertDialog {
        builder.setCancelable(cancelable)
        createContentView()?.let {
            builder.setView(it)
        }

        dialog = builder.create()

        return dialog!!
    }

    /**
     * Returning null leaves the dialog with only its message and buttons.
     */
    protected abstract fun createContentView(): View?

    fun setPositiveButton(string: String): BaseDialogBuilder {
        builder.setPositiveButton(string, FirstButtonClickListener())
        return this
    }

    fun setNegativeButton(string: String): BaseDialogBuilder {
        builder.setNegativeButton(string, SecondButtonClickListener())
        return this
    }

    fun setNeutralButton(string: String): BaseDialogBuilder {
        // The neutral button reports through onFourthButtonClick. Nothing in this class invokes
        // onThirdButtonClick, and it alone has an empty default, so implementers may leave it out.
        builder.setNeutralButton(string, FourthButtonClickListener())
        return this
    }

    fun setMessage(message: String): BaseDialogBuilder {
        builder.setMessage(message)
        return this
    }

    fun setMessage(@StringRes messageId: Int): BaseDialogBuilder {
        builder.setMessage(messageId)
        return this
    }

    interface Listener {
        fun onFirstButtonClick(dialogId: String)
        fun onSecondButtonClick(dialogId: String)
        fun onThirdButtonClick(dialogId: String) {}
        fun onFourthButtonClick(dialogId: String)
    }

    inner class FirstButtonClickListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            listener?.onFirstButtonClick(dialogId)
        }
    }

    inner class SecondButtonClickListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            listener?.onSecondButtonClick(dialogId)
        }
    }

    inner class FourthButtonClickListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            listener?.onFourthButtonClick(dialogId)
        }
    }
}
