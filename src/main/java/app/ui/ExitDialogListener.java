/*
 * Dialog click handler that dismisses the dialog given to its constructor rather than the one
 * passed to onClick; the activity argument is not kept.
 */
package app.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;

import photo.music.video.memory.photo.maker.callerid.FirstActivity;

public class ExitDialogListener implements DialogInterface.OnClickListener {

    public final AlertDialog dialog;

    public ExitDialogListener(FirstActivity activity, AlertDialog dialog) {

        this.dialog = dialog;

    }

    @Override
    public void onClick(DialogInterface dialog, int which) {


        this.dialog.dismiss();

    }
}
