/*
 * Shows the scan settings screen: it loads the saved direction, shape, speed and colour through
 * ScanSettings, highlights the matching buttons, and writes each tap straight to PreferenceStore
 * under the SCAN_DIRECTION, SCAN_SHAPE, SCAN_SPEED and SCAN_COLOR keys. The direction, shape and
 * speed buttons act as radio groups by swapping the gradient_button and gradient_button_selected
 * backgrounds themselves, without rereading the settings. The colour swatch opens a dialog listing
 * the 500 shade of colours parsed from an asset file; a pick is saved, reread and repainted.
 * onCreate must bind every view field before applyScanSettings runs, since that method touches all
 * of them.
 */
package com.fendatix.timewrapcam

import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.fendatix.timewrapcam.fragments.ScanSettings
import com.google.android.flexbox.FlexboxLayoutManager
import com.tistory.zladnrms.roundablelayout.RoundableLayout

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError

import androidx.appcompat.app.AppCompatActivity

import n8.AnimationConstants

import storage.PreferenceStore

import dialog.ColorPickerConfig
import dialog.DismissListenerAdapter
import dialog.PositiveClickListener

import adapter.ColorAdapter

import listener.ColorDialogListener
import listener.ColorSelectedCallback

import model.ColorShade
import model.ColorShape

import util.MaterialColors

import java.util.ArrayList
import java.util.Collections
import java.util.HashMap

import org.json.JSONObject

class SettingActivity : AppCompatActivity() {
    /**
     * Both are created in setupAdBanner; the container receives the banner view at runtime.
     */
    private var adContainer: LinearLayout? = null
    private var bannerAd: AdView? = null
    /**
     * Read in onCreate and reread only after a colour pick, so direction, shape and speed taps are
     * not in it until the next readFromPreferences.
     */
    private lateinit var scanSettings: ScanSettings

    // Setting UI
    lateinit var verticalView:ImageView
    lateinit var horizontalView:ImageView
    lateinit var lineView:ImageView
    lateinit var curvView:ImageView
    lateinit var zigzagView:ImageView

    /**
     * Speed buttons; one of the three carries the selected background, matching a SCAN_SPEED of 1,
     * 2 or 3.
     */
    lateinit var speed1xView:ImageView
    lateinit var speed2xView:ImageView
    lateinit var speed3xView:ImageView
    /**
     * Colour swatch: its background shows the saved scanner colour, and a tap opens the picker.
     */
    lateinit var colorLayout:RoundableLayout

    /**
     * Plays the reverse of the slide pair that onCreate sets on entry.
     */
    public override fun onBackPressed() {
        super.onBackPressed()
        finish()
        overridePendingTransition(R.anim.activity_slide_from_left, R.anim.activity_slide_to_right)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Any exception while building the screen is caught and printed, and the remaining steps
        // are skipped; the click handlers run later and are not covered by this try.
        try {
            super.onCreate(savedInstanceState)
            overridePendingTransition(R.anim.activity_slide_from_right, R.anim.activity_slide_to_left)
            setContentView(R.layout.activity_setting)
            // The banner is set up before the settings are read.
            setupAdBanner()
            scanSettings = ScanSettings()
            // The settings must be loaded before the colour picker reads the scanner colour and
            // before applyScanSettings runs at the end.
            scanSettings.readFromPreferences(this)

            val backImage: ImageView = findViewById(R.id.img_back)
            // The back image gets a press animation in scale mode, with setScale(10f), push 50L
            // and release 125L, and its click handler is attached through the animation object
            // rather than on the view.
            val backAnimation = AnimationConstants(backImage)
            backAnimation.setScaleMode()
            backAnimation.setScale(10f)
            backAnimation.pushDuration = 50L
            backAnimation.releaseDuration = 125L
            backAnimation.pushInterpolator = AnimationConstants.DEFAULT_INTERPOLATOR
            backAnimation.releaseInterpolator = AnimationConstants.DEFAULT_INTERPOLATOR
            backAnimation.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    // Only img_back is handled; any other id does nothing.
                    when (view.id) {
                        R.id.img_back -> {
                            this@SettingActivity.onBackPressed()
                        }
                    }
                }
            })
            // All nine view fields are bound here, before any listener or applyScanSettings can
            // use them.
            verticalView = findViewById(R.id.img_vertical)
            horizontalView = findViewById(R.id.img_horizontal)
            lineView = findViewById(R.id.img_line)
            curvView = findViewById(R.id.img_curv)
            zigzagView = findViewById(R.id.img_zigzag)
            speed1xView = findViewById(R.id.img_speed_1x)
            speed2xView = findViewById(R.id.img_speed_2x)
            speed3xView = findViewById(R.id.img_speed_3x)
            colorLayout = findViewById(R.id.lay_color)

            // Vertical stores 2 and horizontal stores 1, matching applyScanSettings, which treats
            // 1 as horizontal and every other value as vertical.
            verticalView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view:View) {
                    horizontalView.setBackgroundResource(R.drawable.gradient_button)
                    verticalView.setBackgroundResource(R.drawable.gradient_button_selected)

                    PreferenceStore.putInt(this@SettingActivity, "SCAN_DIRECTION", 2)
                }
            })
            horizontalView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view:View) {
                    horizontalView.setBackgroundResource(R.drawable.gradient_button_selected)
                    verticalView.setBackgroundResource(R.drawable.gradient_button)

                    PreferenceStore.putInt(this@SettingActivity, "SCAN_DIRECTION", 1)

                }
            })

            // The shape buttons store 1 for a line, 2 for a curve and 3 for a zigzag.
            lineView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view:View) {
                    lineView.setBackgroundResource(R.drawable.gradient_button_selected)
                    curvView.setBackgroundResource(R.drawable.gradient_button)
                    zigzagView.setBackgroundResource(R.drawable.gradient_button)

                    PreferenceStore.putInt(this@SettingActivity, "SCAN_SHAPE", 1)
                }
            })
            curvView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view:View) {
                    lineView.setBackgroundResource(R.drawable.gradient_button)
                    curvView.setBackgroundResource(R.drawable.gradient_button_selected)
                    zigzagView.setBackgroundResource(R.drawable.gradient_button)

                    PreferenceStore.putInt(this@SettingActivity, "SCAN_SHAPE", 2)
                }
            })
            zigzagView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view:View) {
                    lineView.setBackgroundResource(R.drawable.gradient_button)
                    curvView.setBackgroundResource(R.drawable.gradient_button)
                    zigzagView.setBackgroundResource(R.drawable.gradient_button_selected)

                    PreferenceStore.putInt(this@SettingActivity, "SCAN_SHAPE", 3)
                }
            })

            // The speed buttons store 1, 2 or 3, read back by applyScanSettings as 1x, 2x and 3x.
            speed1xView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view:View) {
                    speed1xView.setBackgroundResource(R.drawable.gradient_button_selected)
                    speed2xView.setBackgroundResource(R.drawable.gradient_button)
                    speed3xView.setBackgroundResource(R.drawable.gradient_button)

                    PreferenceStore.putInt(this@SettingActivity, "SCAN_SPEED", 1)
                }
            })

            speed2xView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view:View) {
                    speed1xView.setBackgroundResource(R.drawable.gradient_button)
                    speed2xView.setBackgroundResource(R.drawable.gradient_button_selected)
                    speed3xView.setBackgroundResource(R.drawable.gradient_button)

                    PreferenceStore.putInt(this@SettingActivity, "SCAN_SPEED", 2)
                }
            })

            speed3xView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view:View) {
                    speed1xView.setBackgroundResource(R.drawable.gradient_button)
                    speed2xView.setBackgroundResource(R.drawable.gradient_button)
                    speed3xView.setBackgroundResource(R.drawable.gradient_button_selected)

                    PreferenceStore.putInt(this@SettingActivity, "SCAN_SPEED", 3)
                }
            })

            // Each tap builds a fresh dialog; the config carries the selection callback, the
            // current colour as hex, the 500 shade and the circle shape, and the adapter and
            // positive button below read them.
            colorLayout.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view:View) {
                    val activity = this@SettingActivity
                    val title = activity.getString(R.string.material_dialog_title)
                    val positiveButtonText = activity.getString(R.string.material_dialog_positive_button)
                    val negativeButtonText = activity.getString(R.string.material_dialog_negative_button)
                    val pickerConfig: ColorPickerConfig = ColorPickerConfig(
                        activity,
                        title,
                        positiveButtonText,
                        negativeButtonText,
                        object : ColorSelectedCallback {
                            override fun onColorSelected(color: Int, colorHex: String) {
                                // The colour is saved, then read back so the swatch and the
                                // next picker show it.
                                PreferenceStore.putInt(this@SettingActivity, "SCAN_COLOR", color)
                                scanSettings.readFromPreferences(this@SettingActivity)
                                applyScanSettings()
                            }
                        },
                        object : ColorDialogListener {},
                        MaterialColors.toHex(scanSettings.getScannerColor()),
                        ColorShade._500,
                        ColorShape.CIRCLE
                    )

                    // The title and negative button use the same strings as the config; the
                    // negative button has no listener, so it only closes the dialog.
                    val builder = AlertDialog.Builder(activity)
                    builder.setTitle(title)
                    builder.setNegativeButton(negativeButtonText, null)
                    val dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_material_color_picker, null)
                    builder.setView(dialogView)

                    // The material colours are read once from the assets and cached, grouped by colour code
                    if (MaterialColors.mColorMap == null) {
                        // The file is an object of colour names, each mapping colour codes to hex
                        // strings, regrouped here by code; two names that each have a 500 entry
                        // give map["500"] a list of two hex strings.
                        val json = activity.assets.open("material-colors.json")
                            .bufferedReader(Charsets.UTF_8)
                            .use { it.readText() }
                        val colorMain = JSONObject(json)
                        val map = HashMap<String, MutableList<String>>()
                        for (colorName in colorMain.keys()) {
                            val jsonObject = colorMain.getJSONObject(colorName)
                            for (colorCode in jsonObject.keys()) {
                                val colorHex = jsonObject.getString(colorCode)
                                map.getOrPut(colorCode) { ArrayList() }.add(colorHex)
                            }
                        }
                        // Kept in a static field, so later dialogs skip the asset read; a read or
                        // parse error here is thrown from onClick, outside onCreate's try.
                        MaterialColors.mColorMap = map
                    }
                    // Only the 500 shade is offered, and a file with no 500 entries gives an empty
                    // grid; mColorMap was filled just above if it was null.
                    val colorList: List<String> = MaterialColors.mColorMap!!["500"] ?: Collections.emptyList()

                    // The adapter takes its shape and default colour from the config, and
                    // tickPerCard is off; a blank default leaves the adapter's own value in place.
                    val colorAdapter = ColorAdapter(colorList)
                    colorAdapter.colorShape = pickerConfig.colorShape
                    colorAdapter.tickPerCard = false
                    val defaultColor = pickerConfig.defaultColor
                    if (!defaultColor.isNullOrBlank()) {
                        colorAdapter.defaultColor = defaultColor
                    }

                    // The Flexbox layout manager wraps the swatches into rows across the dialog
                    // width.
                    val recyclerView = dialogView.findViewById<RecyclerView>(R.id.materialColorRV)
                    recyclerView.setHasFixedSize(true)
                    recyclerView.layoutManager = FlexboxLayoutManager(activity)
                    recyclerView.adapter = colorAdapter

                    // The positive button is handled by PositiveClickListener, which is given both
                    // the adapter and the config.
                    builder.setPositiveButton(pickerConfig.positiveButtonText, PositiveClickListener(colorAdapter, pickerConfig))
                    // A dismiss listener is attached only when the config has one.
                    val dismissListener = pickerConfig.dismissListener
                    if (dismissListener != null) {
                        builder.setOnDismissListener(DismissListenerAdapter(dismissListener))
                    }

                    // getButton returns null until the dialog is shown, so the button colours are
                    // set after show(); the ?. calls skip a button that is absent.
                    val alertDialog = builder.create()
                    alertDialog.show()
                    val positiveColor = ContextCompat.getColor(alertDialog.context, R.color.positiveButtonTextColor)
                    alertDialog.getButton(AlertDialog.BUTTON_POSITIVE)?.setTextColor(positiveColor)
                    val negativeColor = ContextCompat.getColor(alertDialog.context, R.color.negativeButtonTextColor)
                    alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE)?.setTextColor(negativeColor)
                }
            })

            // Runs last, after every view is bound and the settings are read, to highlight the
            // saved choices.
            applyScanSettings()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Adds a banner to the container and sizes it to the full screen width in dp.
     */
    fun setupAdBanner() {
        adContainer = findViewById(R.id.adsmultyViews)
        bannerAd = AdView(applicationContext)
        // The ad unit id comes from a string resource.
        bannerAd!!.setAdUnitId(getString(R.string.AdMob_Banner))
        adContainer!!.addView(bannerAd)

        val adRequest = AdRequest.Builder().build()

        // The banner is sized to the screen width in dp
        val display = windowManager.defaultDisplay
        val outMetrics = DisplayMetrics()
        display.getMetrics(outMetrics)
        val density = outMetrics.density
        // The pixel width is divided by the density and truncated; for example, 1080 px at density
        // 2.75 gives 392.7, and toInt makes it 392 dp.
        val adWidth = (outMetrics.widthPixels / density).toInt()
        val newAdSize: AdSize = AdSize.getAdaptiveSize(this, adWidth)
        // The size is set before loadAd; load failures go to an empty handler, so the banner view
        // stays in the container without an ad.
        bannerAd!!.setAdSize(newAdSize)
        bannerAd!!.loadAd(adRequest)
        bannerAd!!.setAdListener(object : AdListener() {
            override fun onAdFailedToLoad(error: LoadAdError) {
            }
        })
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Repaints all three button groups and the swatch from the cached scanSettings, not from
     * PreferenceStore, so it shows whatever was last read.
     */
    fun applyScanSettings() {
        if (scanSettings.getDirection() == 1) {// HORIZONTAL
            horizontalView.setBackgroundResource(R.drawable.gradient_button_selected)
            verticalView.setBackgroundResource(R.drawable.gradient_button)
        } else {// VERTICAL
            horizontalView.setBackgroundResource(R.drawable.gradient_button)
            verticalView.setBackgroundResource(R.drawable.gradient_button_selected)
        }

        // Any shape other than 1 or 2 is shown as zigzag.
        val shape = scanSettings.getShape()
        if (shape == 1) {// STAIGHT LINE
            lineView.setBackgroundResource(R.drawable.gradient_button_selected)
            curvView.setBackgroundResource(R.drawable.gradient_button)
            zigzagView.setBackgroundResource(R.drawable.gradient_button)
        } else if (shape == 2) {// CURVE
            lineView.setBackgroundResource(R.drawable.gradient_button)
            curvView.setBackgroundResource(R.drawable.gradient_button_selected)
            zigzagView.setBackgroundResource(R.drawable.gradient_button)
        } else {// ZIGZAG
            lineView.setBackgroundResource(R.drawable.gradient_button)
            curvView.setBackgroundResource(R.drawable.gradient_button)
            zigzagView.setBackgroundResource(R.drawable.gradient_button_selected)
        }

        // Any speed other than 1 or 2 is shown as 3x.
        val speed = scanSettings.getSpeed()
        if (speed == 1) {// TIME ~ 1X
            speed1xView.setBackgroundResource(R.drawable.gradient_button_selected)
            speed2xView.setBackgroundResource(R.drawable.gradient_button)
            speed3xView.setBackgroundResource(R.drawable.gradient_button)
        } else if (speed == 2) {// TIME ~ 2X
            speed1xView.setBackgroundResource(R.drawable.gradient_button)
            speed2xView.setBackgroundResource(R.drawable.gradient_button_selected)
            speed3xView.setBackgroundResource(R.drawable.gradient_button)
        } else {// TIME ~ 3X
            speed1xView.setBackgroundResource(R.drawable.gradient_button)
            speed2xView.setBackgroundResource(R.drawable.gradient_button)
            speed3xView.setBackgroundResource(R.drawable.gradient_button_selected)
        }

        // The colour int from the settings is used directly as the swatch's background colour.
        colorLayout.setBackgroundColor(scanSettings.getScannerColor())
    }
}
