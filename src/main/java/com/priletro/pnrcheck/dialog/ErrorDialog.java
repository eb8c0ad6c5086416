/*
 * Shows a fixed alert saying that the PNR was not found, with one OK button that only dismisses
 * it. It takes no arguments, so newInstance just builds a bare fragment.
 */
package com.priletro.pnrcheck.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

/**
 * Tells that the PNR was not found; its button closes it.
 */
public class ErrorDialog extends DialogFragment {

    public static ErrorDialog newInstance() {
        return new ErrorDialog();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Built in onCreateDialog so the fragment manager can rebuild it when the fragment is
        // recreated. The null listener leaves the button with only its default dismiss.
        return new AlertDialog.Builder(requireContext())
                .setTitle("PNR Not found")
                .setMessage("Check the PNR number and try again.")
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
