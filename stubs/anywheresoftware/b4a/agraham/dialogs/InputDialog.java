package anywheresoftware.b4a.agraham.dialogs;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.text.InputType;
import android.widget.EditText;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.Msgbox;

/** Replacement for the InputDialog library (no registry serves it): a modal dialog with one text field. */
public class InputDialog {
    public final int INPUT_TYPE_TEXT = InputType.TYPE_CLASS_TEXT;
    private int inputType = INPUT_TYPE_TEXT;
    private String hint = "";
    private String input = "";

    public void setInputType(int inputType) {
        this.inputType = inputType;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public void setInput(String input) {
        this.input = input;
    }

    public String getInput() {
        return input;
    }

    /** Modal; returns the DialogResponse of the button pressed, and keeps the text typed as the input. */
    public int Show(String message, String title, String positive, String cancel, String negative, BA ba, Bitmap icon) {
        EditText edit = new EditText(ba.context);
        edit.setInputType(inputType);
        edit.setHint(hint);
        edit.setText(input);
        int result = new Msgbox().show(new AlertDialog.Builder(ba.context).setMessage(message).setTitle(title).setView(edit),
                icon, positive, cancel, negative);
        input = edit.getText().toString();
        return result;
    }
}
