/*
 * Attached to SwitchKeypad's native ad media view, it sets centre-crop scaling on each ImageView
 * added as a child; removals are ignored.
 */
package com.fenranor.voice.english

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

class SwitchKeypadImageScaler : ViewGroup.OnHierarchyChangeListener {
    override fun onChildViewAdded(parent: View, child: View) {
        if (child is ImageView) {
            child.scaleType = ImageView.ScaleType.CENTER_CROP
        }
    }

    override fun onChildViewRemoved(parent: View, child: View) {
    }

}
