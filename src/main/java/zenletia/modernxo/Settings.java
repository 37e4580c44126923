package zenletia.modernxo;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.BounceInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import zenletia.modernxo.inapp.IabHelper;
import zenletia.modernxo.inapp.IabResult;
import zenletia.modernxo.inapp.Inventory;
import zenletia.modernxo.inapp.Purchase;

import java.util.ArrayList;

public class Settings extends AppCompatActivity {
    Animation bounceAnim;
    ImageView soundButton, vibrationButton;
    ImageView easy, medium, hard, custom;
    ImageView size, limit, rotation;
    MediaPlayer mediaPlayer;
    Vibrator vibrator;
    SharedPreferences.Editor editor;
    SharedPreferences preferences;
    TextView selectedDifficulty;
    int constraint_size_3x3;
    int constraint_size_4x4;
    int constraint_size_5x5;
    int constraint_limit_15;
    int constraint_limit_10;
    int constraint_limit_5;
    int constraint_rotation_enabled;
    int constraint_rotation_disabled;
    IabHelper iabHelper;
    boolean inAppBillingSetupCompleted;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        preferences = getSharedPreferences("MODERN_XO", MODE_PRIVATE);
        editor = preferences.edit();

        easy = (ImageView) findViewById(R.id.easy);
        medium = (ImageView) findViewById(R.id.medium);
        hard = (ImageView) findViewById(R.id.hard);
        custom = (ImageView) findViewById(R.id.custom);
        size = (ImageView) findViewById(R.id.size);
        limit = (ImageView) findViewById(R.id.limit);
        rotation = (ImageView) findViewById(R.id.rotation);
        selectedDifficulty = (TextView) findViewById(R.id.selectedDifficulty);
        soundButton = (ImageView) findViewById(R.id.sound);
        vibrationButton = (ImageView) findViewById(R.id.vibration);
        bounceAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.button_bounce);
        mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.sound);
        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);

        // Obtain the shared Tracker instance
        Tracker tracker = ((AnalyticsApplication) getApplication()).getDefaultTracker();
        // Set screen name
        tracker.setScreenName("Settings");
        // Enable Advertising ID collection
        tracker.enableAdvertisingIdCollection(true);
        // Send a screen view
        tracker.send(new HitBuilders.ScreenViewBuilder()
                .build());

        // Initializing Google Play in app billing class
        String base64EncodedPublicKey = "YOUR_BASE64_ENCODED_PUBLIC_KEY";
        iabHelper = new IabHelper(getApplicationContext(), base64EncodedPublicKey);

        // Setting sound image
        if(!preferences.getBoolean("SOUND", true)) {
            soundButton.setImageResource(R.mipmap.sound_disabled);
        }

        // Setting vibration image
        if(!preferences.getBoolean("VIBRATION", true)) {
            vibrationButton.setImageResource(R.mipmap.vibration_disabled);
        }

        // Checking if the user has already purchased premium
        if(preferences.getBoolean("PREMIUM", false)) {
            purchasedPremium();
        }

        // Checking if the user has connection before launching Google Play in app billing library
        // If the user has a connection then only the in app billing library is launched
        else if (isNetworkAvailable()) {
            // Checking if the user has a premium purchase already on start activity
            // If the user has a purchase of premium then Buy Button is hidden
            final IabHelper.QueryInventoryFinishedListener inventoryFinishedListener = new IabHelper.QueryInventoryFinishedListener() {
                @Override
                public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
                    if (!result.isFailure()) {
                        inAppBillingSetupCompleted = true;
                        if (inventory.hasPurchase("premium")) {
                            // Value of premium preference is turned to TRUE and is saved
                            editor.putBoolean("PREMIUM", true);
                            // 50 points are added as a reward for purchasing premium
                            editor.putInt("POINTS", preferences.getInt("POINTS", 0) + 50);
                            // Applying changes to shared preferences
                            editor.apply();
                            purchasedPremium();
                        }
                        else {
                            if (inventory.getSkuDetails("premium") != null) {
                                String premiumPrice = "BUY - " + inventory.getSkuDetails("premium").getPrice();
                                Button buyButton = (Button) findViewById(R.id.buyButton);
                                buyButton.setText(premiumPrice);
                            }
                        }
                    }
                }
            };
            iabHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
                @Override
                public void onIabSetupFinished(IabResult result) {
                    if(result.isSuccess()) {
                        ArrayList<String> skuList = new ArrayList<>();
                        skuList.add("premium");
                        iabHelper.queryInventoryAsync(true, skuList, inventoryFinishedListener);
                    }
                }
            });
        }

        // ThemeManager applies the theme to this activity's views
        // and supplies the constraint images matching the theme
        ThemeManager themeManager = new ThemeManager("SETTINGS", this);
        themeManager.setTheme();
        constraint_size_3x3 = themeManager.getConstraintSize3x3();
        constraint_size_4x4 = themeManager.getConstraintSize4x4();
        constraint_size_5x5 = themeManager.getConstraintSize5x5();
        constraint_limit_15 = themeManager.getConstraintLimit15();
        constraint_limit_10 = themeManager.getConstraintLimit10();
        constraint_limit_5 = themeManager.getConstraintLimit5();
        constraint_rotation_enabled = themeManager.getConstraintRotationEnabled();
        constraint_rotation_disabled = themeManager.getConstraintRotationDisabled();

        updateDifficultyView();

        // Method to set font type and style of all views on this activity
        setFontStyles();
    }

    // Method which is called when sound button is clicked
    public void soundClicked(View view) {
        // Applying bounce animation to this button
        soundButton.startAnimation(bounceAnim);

        // Checking if sound is on or off and changing image as well as sound preference according to it
        if(preferences.getBoolean("SOUND", true)) {
            soundButton.setImageResource(R.mipmap.sound_disabled);
        }
        else {
            soundButton.setImageResource(R.mipmap.sound_enabled);
            mediaPlayer.start();
        }

        editor.putBoolean("SOUND", !preferences.getBoolean("SOUND", true));
        editor.apply();
    }

    // Method which is called when vibration button is clicked
    public void vibrationClicked(View view) {
        // Applying bounce animation to this button
        vibrationButton.startAnimation(bounceAnim);

        // Checking if vibration is on or off and changing image as well as vibration preference according to it
        if(preferences.getBoolean("VIBRATION", true)) {
            vibrationButton.setImageResource(R.mipmap.vibration_disabled);
        }
        else {
            vibrationButton.setImageResource(R.mipmap.vibration_enabled);
            // Vibrating the phone for some time
            vibrator.vibrate(300);
        }

        editor.putBoolean("VIBRATION", !preferences.getBoolean("VIBRATION", true));
        editor.apply();
    }

    // Method which is called when difficulty is changed
    public void difficultyChanged(View view) {
        switch (view.getId()) {
            case R.id.easy:
                editor.putString("DIFFICULTY", "EASY");
                editor.putInt("MATRIX_SIZE", 3);
                editor.putInt("TIME_LIMIT", 15);
                editor.putBoolean("MATRIX_ROTATION", false);
                break;

            case R.id.medium:
                editor.putString("DIFFICULTY", "MEDIUM");
                editor.putInt("MATRIX_SIZE", 4);
                editor.putInt("TIME_LIMIT", 10);
                editor.putBoolean("MATRIX_ROTATION", false);
                break;

            case R.id.hard:
                editor.putString("DIFFICULTY", "HARD");
                editor.putInt("MATRIX_SIZE", 5);
                editor.putInt("TIME_LIMIT", 5);
                editor.putBoolean("MATRIX_ROTATION", true);
                break;

            case R.id.custom:
                editor.putString("DIFFICULTY", "CUSTOM");
                size.startAnimation(bounceAnim);
                limit.startAnimation(bounceAnim);
                rotation.startAnimation(bounceAnim);
                break;
        }
        editor.apply();
        updateDifficultyView();
    }

    // Cycles the tapped constraint; only active in custom difficulty
    public void customDifficultyChanges(View view) {
        if(preferences.getString("DIFFICULTY", "EASY").equalsIgnoreCase("CUSTOM")) {
            switch (view.getId()) {
                case R.id.size:
                    if (preferences.getInt("MATRIX_SIZE", Constants.DEFAULT_MATRIX_SIZE) == 5) {
                        editor.putInt("MATRIX_SIZE", 3);
                    } else {
                        editor.putInt("MATRIX_SIZE", preferences.getInt("MATRIX_SIZE", Constants.DEFAULT_MATRIX_SIZE) + 1);
                    }
                    size.startAnimation(bounceAnim);
                    break;

                case R.id.limit:
                    if (preferences.getInt("TIME_LIMIT", Constants.DEFAULT_TIME_LIMIT) == 15) {
                        editor.putInt("TIME_LIMIT", 5);
                    } else {
                        editor.putInt("TIME_LIMIT", preferences.getInt("TIME_LIMIT", Constants.DEFAULT_TIME_LIMIT) + 5);
                    }
                    limit.startAnimation(bounceAnim);
                    break;

                case R.id.rotation:
                    editor.putBoolean("MATRIX_ROTATION", !preferences.getBoolean("MATRIX_ROTATION", false));
                    rotation.startAnimation(bounceAnim);
                    break;
            }
            editor.apply();
            updateDifficultyView();
        }
    }

    // Method to update view of difficulty settings
    public void updateDifficultyView() {
        // To update size, time limit and rotation images,
        //first constraint images are set according to themes colors and next it is changed by checking preferences
        if(preferences.getString("DIFFICULTY", "EASY").equalsIgnoreCase("EASY")) {
            easy.animate().scaleX(1.18f).scaleY(1.18f).setDuration(200).setInterpolator(new BounceInterpolator()).start();
            medium.animate().scaleX(1f).scaleY(1f).setDuration(200).setInterpolator(new BounceInterpolator()).start();
            hard.animate().scaleX(1f).scaleY(1f).setDuration(200).setInterpolator(new BounceInterpolator()).start();
            custom.animate().scaleX(1f).scaleY(1f).setDuration(200).setInterpolator(new BounceInterpolator()).start();
            selectedDifficulty.setText("EASY");
            selectedDifficulty.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.easy));
        }
        else if(preferences.getString("DIFFICULTY", "EASY").equalsIgnoreCase("MEDIUM")) {
            easy.animate().scaleX(1f).scaleY(1f).setDuration(200).setInterpolator(new BounceInterpolator()).start();
            medium.animate().scaleX(1.18f).scaleY(1.18f).setDuration(200).setInterpolator(new BounceInterpolator()).start();
            hard.animate().scaleX(1f).scaleY(1f).setDuration(200).setInterpolator(new BounceInterpolator()).start();
            custom.animate().scaleX(1f).scaleY(1f).setDuration(200).setInterpolator(new BounceInterpolator()).start();
            selectedDifficulty.setText("MEDIUM");
            selectedDifficulty.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.medium));
        }
        else if(preferences.getString("DIFFICULTY", "EASY").equalsIgnoreCase("HARD")) {
            easy.animate().scaleX(1f).scaleY(1f).setDuration(200).setInterpolator(new BounceInterpolator()).start();
            medium.animate().scaleX(1f).scaleY(1f).setDuration(200).setInterpolator(new BounceInterpolator()).start();
            hard.animate().scaleX(1.18f).scaleY(1.18f).setDuration(200).setInterpolator(new BounceInterpolator()).start();
            custom.animate().scaleX(1f).scaleY(1f).setDuration(200).setInterpolator(new BounceInterpolator()).start();
            selectedDifficulty.setText("HARD");
            selectedDifficulty.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.hard));
        }
        else if(preferences.getString("DIFFICULTY", "EASY").equalsIgnoreCase("CUSTOM")) {
            easy.animate().scaleX(1f).scaleY(1f).setDuration(200).setInterpolator(new BounceInterpolator()).start();
            medium.animate().scaleX(1f).scaleY(1f).setDuration(200).setInterpolator(new BounceInterpolator()).start();
            hard.animate().scaleX(1f).scaleY(1f).setDuration(200).setInterpolator(new BounceInterpolator()).start();
            custom.animate().scaleX(1.18f).scaleY(1.18f).setDuration(200).setInterpolator(new BounceInterpolator()).start();
            selectedDifficulty.setText("CUSTOM");
            selectedDifficulty.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.custom));
        }

        switch (preferences.getInt("MATRIX_SIZE", Constants.DEFAULT_MATRIX_SIZE)) {
            case 3:
                size.setImageResource(constraint_size_3x3);
                break;
            case 4:
                size.setImageResource(constraint_size_4x4);
                break;
            case 5:
                size.setImageResource(constraint_size_5x5);
                break;
        }

        switch (preferences.getInt("TIME_LIMIT", Constants.DEFAULT_TIME_LIMIT)) {
            case 5:
                limit.setImageResource(constraint_limit_5);
                break;
            case 10:
                limit.setImageResource(constraint_limit_10);
                break;
            case 15:
                limit.setImageResource(constraint_limit_15);
                break;
        }

        if(preferences.getBoolean("MATRIX_ROTATION", false)) {
            rotation.setImageResource(constraint_rotation_enabled);
        }
        else {
            rotation.setImageResource(constraint_rotation_disabled);
        }
    }

    // Method to show up Google Play In App Payment Purchase Screen
    public void buyButtonClicked(View view) {
        // Checking if the user has a network connection and billing setup has completed
        if (isNetworkAvailable() && inAppBillingSetupCompleted) {
            iabHelper.launchPurchaseFlow(this, "premium", 1001,
                    new IabHelper.OnIabPurchaseFinishedListener() {
                        @Override
                        public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
                            // If the process went successfully,
                            // AlertDialog is shown to user and the premium version is activated
                            if (!result.isFailure()) {
                                if (purchase.getSku().equals("premium")) {
                                    // Value of premium preference is turned to TRUE and is saved
                                    editor.putBoolean("PREMIUM", true);
                                    // 50 points are added as a reward for purchasing premium
                                    editor.putInt("POINTS", preferences.getInt("POINTS", 0) + 50);
                                    // Applying changes to shared preferences
                                    editor.apply();

                                    new AlertDialog.Builder(Settings.this, R.style.AppTheme_Dialog)
                                            .setTitle("Congratulations!")
                                            .setMessage("Thank you for buying premium version of Modern XO. As a reward 50 points were added")
                                            .setPositiveButton("OK", null)
                                            .show();

                                    purchasedPremium();
                                }
                            }
                        }
                    }, "myPurchaseToken");
        } else {
            // If the user doesn't have network connection they are prompt with Connection Error message
            Toast.makeText(getApplicationContext(), getString(R.string.connectionError), Toast.LENGTH_SHORT).show();
        }
    }

    // Method to update layout when premium version is purchased
    private void purchasedPremium() {
        Button buyButton = (Button) findViewById(R.id.buyButton);
        buyButton.setVisibility(View.GONE);
        TextView premiumDescription = (TextView) findViewById(R.id.premiumDescription);
        premiumDescription.setText(R.string.premiumPurchasedMessage);
    }

    // Method which checks if the device has an active network connection
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Pass on the activity result to the helper for handling
        if (!iabHelper.handleActivityResult(requestCode, resultCode, data)) {
            // Not handled, so handle it ourselves
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    // Method to apply fonts to all views on this activity
    void setFontStyles() {
        Typeface futura = Typeface.createFromAsset(getAssets(), "fonts/Futura.ttf");
        Typeface pillGothicSemibold = Typeface.createFromAsset(getAssets(), "fonts/PillGothicSemibold.ttf");
        Typeface pillGothicReg = Typeface.createFromAsset(getAssets(), "fonts/PillGothicRegular.ttf");
        TextView activityTitle = (TextView) findViewById(R.id.activityTitle);
        activityTitle.setTypeface(futura);
        TextView optionsTitle = (TextView) findViewById(R.id.optionsTitle);
        optionsTitle.setTypeface(pillGothicSemibold);
        TextView soundText = (TextView) findViewById(R.id.soundText);
        soundText.setTypeface(pillGothicReg);
        TextView vibrationText = (TextView) findViewById(R.id.vibrationText);
        vibrationText.setTypeface(pillGothicReg);
        TextView difficultyTitle = (TextView) findViewById(R.id.difficultyTitle);
        difficultyTitle.setTypeface(pillGothicSemibold);
        selectedDifficulty.setTypeface(pillGothicSemibold);
        TextView premiumTitle = (TextView) findViewById(R.id.premiumTitle);
        premiumTitle.setTypeface(pillGothicSemibold);
        TextView premiumDescription = (TextView) findViewById(R.id.premiumDescription);
        premiumDescription.setTypeface(futura);
    }

    // Method used when back button on top is clicked
    public void goBack(View view) {
        if(preferences.getString("DIFFICULTY", "EASY").equalsIgnoreCase("CUSTOM")) {
            if(preferences.getInt("MATRIX_SIZE", Constants.DEFAULT_MATRIX_SIZE) == 3 && preferences.getInt("TIME_LIMIT", Constants.DEFAULT_TIME_LIMIT) == 15 && !preferences.getBoolean("MATRIX_ROTATION", false)) {
                editor.putString("DIFFICULTY", "EASY");
                editor.apply();
            }
            else if(preferences.getInt("MATRIX_SIZE", Constants.DEFAULT_MATRIX_SIZE) == 4 && preferences.getInt("TIME_LIMIT", Constants.DEFAULT_TIME_LIMIT) == 10 && !preferences.getBoolean("MATRIX_ROTATION", false)) {
                editor.putString("DIFFICULTY", "MEDIUM");
                editor.apply();
            }
            else if(preferences.getInt("MATRIX_SIZE", Constants.DEFAULT_MATRIX_SIZE) == 5 && preferences.getInt("TIME_LIMIT", Constants.DEFAULT_TIME_LIMIT) == 5 && preferences.getBoolean("MATRIX_ROTATION", false)) {
                editor.putString("DIFFICULTY", "HARD");
                editor.apply();
            }
        }

        finish();
    }

    // Back button from device is mapped to the top back button
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        goBack(null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mediaPlayer != null) mediaPlayer.release();
        if (iabHelper != null) iabHelper.dispose();
        iabHelper = null;
    }
}
