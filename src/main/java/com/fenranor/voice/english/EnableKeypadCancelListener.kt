/*
 * One shared instance serves as the No button handler of EnableKeypad's exit dialog; the private
 * constructor allows no other instances.
 */
package com.fenranor.voice.english

import android.content.DialogInterface

internal class EnableKeypadCancelListener private constructor() : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        // do nothing; the dialog dismisses itself
    }

    companion object {

        val instance = EnableKeypadCancelListener()
    }
}
