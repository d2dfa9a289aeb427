/*
 * Lists the theme images in a RecyclerView, marks the one whose index is stored under the theme
 * key, and saves a new index when the adapter reports a tap. Each ThemeModels gets its position in
 * themeImageResources as its themeId, so the stored value is an array index rather than a resource
 * id. Selection lives in the isBoolean_selected flags of the themes list, which the click lambda
 * resets before telling the adapter to redraw. The up arrow closes the screen, and a menu item
 * toggles the soft keyboard.
 */
package com.fenranor.voice.english.viewss.activities_u

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenranor.voice.english.Datas.AppConstantsKt
import com.fenranor.voice.english.Modelss.ThemeModels
import com.fenranor.voice.english.ViewIds
import com.fenranor.voice.english.adapter.ThemeAdapter
import com.myanmarkeypad.zawgyimyanmarkeyboard.zawgyikeyboardforandroid.zawgyimyanmarlanguage.R
import common.prefs.core.store.PrefsHelper

class ThemesActivity : AppCompatActivity() {
    var themeAdapter: ThemeAdapter? = null
    val themes: ArrayList<ThemeModels> = arrayListOf()
    /**
     * Starts at 0 but is replaced in onCreate by the stored value, and is used only to set the
     * initial selection flags.
     */
    private var selectedThemeIndex = 0

    /**
     * Order matters here: a position in this array is the themeId saved to preferences, so
     * reordering would change which image a saved index maps to.
     */
    private val themeImageResources = intArrayOf(
        R.drawable.theme1, R.drawable.theme2, R.drawable.theme3, R.drawable.theme4,
        R.drawable.theme5, R.drawable.theme6, R.drawable.theme7, R.drawable.theme8,
        R.drawable.theme9, R.drawable.theme10, R.drawable.theme11, R.drawable.theme12,
        R.drawable.theme13, R.drawable.theme14
    )


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_themes)

        // Toolbar
        val toolbar = findViewById<Toolbar>(ViewIds.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_arrow_white_black_24dp)

        // Retrieve the saved theme index
        selectedThemeIndex = PrefsHelper.getInstance(this)
            .getInt(AppConstantsKt.getThemeKey())

        // Initialize themes list
        themeImageResources.forEachIndexed { index, resourceId ->
            themes.add(
                ThemeModels().apply {
                    themeId = index
                    setimage_resouce(resourceId)
                    // Exactly one model is marked when the stored index is within 0..13. For
                    // example, a stored 3 selects theme4, while an out-of-range value marks none.
                    isBoolean_selected = (index == selectedThemeIndex)
                }
            )
        }

        // Initialize adapter
        themeAdapter = ThemeAdapter(getString(R.string.native_advance)) { itemThemeModels ->
            // Save the selected theme index
            PrefsHelper.getInstance(this@ThemesActivity)
                .putInt(AppConstantsKt.getThemeKey(), itemThemeModels.themeId)

            Toast.makeText(this@ThemesActivity, "Theme Selected  ", Toast.LENGTH_SHORT).show()
            // Update selection state
            themes.forEach { it.isBoolean_selected = false }
            itemThemeModels.isBoolean_selected = true

            // Notify adapter of data change
            themeAdapter?.notifyDataSetChanged()
        }

        // The list is filled before the RecyclerView gets its adapter, so the first layout already
        // shows the stored selection.
        themeAdapter?.updateItems(true, themes)

        // Setup RecyclerView
        val rv = findViewById<RecyclerView>(ViewIds.rvThemes)
        rv.layoutManager = LinearLayoutManager(this)
        rv.adapter = themeAdapter


    }


    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.setting_menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId

        //noinspection SimplifiableIfStatement
        if (id == R.id.testKeyboard) {
            // The soft keyboard is toggled with SHOW_FORCED against the root view's window token,
            // opening it if hidden and closing it if shown.
            val inputManager = (getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager)
            inputManager.toggleSoftInputFromWindow(
                findViewById<LinearLayout>(ViewIds.rootTheme).applicationWindowToken,
                InputMethodManager.SHOW_FORCED, 0
            )

            return true
        }

        // handles back navigation
        if (id == android.R.id.home) {
            finish()
            return true
        }

        // Ids matching neither branch are still reported as handled, so the superclass never
        // receives them.
        return true
    }
}
