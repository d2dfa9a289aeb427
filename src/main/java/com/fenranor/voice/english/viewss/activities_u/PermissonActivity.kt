/*
 * Asks for microphone access, and every path in this code ends in finish(). If RECORD_AUDIO is
 * already granted, the activity closes at once. Otherwise a dialog offers Cancel, which closes it,
 * or Allow, which hands the request to PermissionHelper with callbacks that also close it.
 */
package com.fenranor.voice.english.viewss.activities_u

import android.Manifest
import android.app.AlertDialog
import android.os.Bundle
import android.widget.RelativeLayout
import androidx.fragment.app.FragmentActivity
import com.fenranor.voice.english.utils.PermissionHelper
import com.fenranor.voice.english.utils.PermissionUtils
import com.myanmarkeypad.zawgyimyanmarkeyboard.zawgyikeyboardforandroid.zawgyimyanmarlanguage.R

class PermissonActivity : FragmentActivity() {
    private lateinit var mainLayout: RelativeLayout

    private fun checkAudioPermission() {
        if (!PermissionUtils.hasPermissions(this, Manifest.permission.RECORD_AUDIO)) {
            val message =
                getResources().getString(R.string.audio_permission_dialoug_message)
            showPermissionDialog(message, false)
        } else {
            finish()
        }
    }

    private fun showPermissionDialog(message: String, cancelable: Boolean) {
        val alertDialog =
            AlertDialog.Builder(this@PermissonActivity).create()
        alertDialog.setTitle("Alert")
        // Back presses and outside taps cannot close the dialog, so it goes away only through one
        // of its two buttons.
        alertDialog.setCancelable(false)
        alertDialog.setMessage(message)
        alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "Cancel") { dialog, which ->
            dialog.dismiss()
            finish()
        }
        // Both callbacks passed to PermissionHelper do the same thing, so whichever one it
        // invokes, the dialog is dismissed and the activity finishes.
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "Allow") { dialog, which ->
            PermissionHelper.requestPermissions(
                this@PermissonActivity, this@PermissonActivity, {
                    dialog.dismiss()
                    finish()
                },
                { dialog.dismiss(); finish() },
                Manifest.permission.RECORD_AUDIO
            )
        }
        alertDialog.show()
    }


    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)


        setContentView(R.layout.permission_activity)
        // Calling finish() inside checkAudioPermission does not end onCreate, so the background
        // click listener below is still set.
        checkAudioPermission()

        mainLayout = findViewById(R.id.main_layout)
        // Consumes clicks on the background
        mainLayout.setOnClickListener {}

    }
}
