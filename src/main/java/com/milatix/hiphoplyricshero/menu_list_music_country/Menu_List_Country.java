/*
 * Activity listing the tracks of one scene, chosen by the "country_item" intent extra, with an
 * animated day or night background, a remaining-plays counter and a banner ad. onCreate picks the
 * scene and loads the player's stored scores for it through getScoreUserPreference. It then builds
 * ListMusicBO rows with fixed thresholds and hands them to Adapter_listmusic_country, with itself
 * as click listener. An unlocked tap starts MainActivity with the track's data and finishes this
 * screen, while a locked tap shows a toast. Back returns to Menu_Select_Country, and onResume and
 * onPause start and stop the background animation.
 */
package com.milatix.hiphoplyricshero.menu_list_music_country;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.milatix.hiphoplyricshero.MainActivity;
import com.milatix.hiphoplyricshero.ParentGame;
import com.milatix.hiphoplyricshero.ParseApplication;
import com.milatix.hiphoplyricshero.R;
import com.milatix.hiphoplyricshero.menu_Select_Country.Menu_Select_Country;
import com.milatix.hiphoplyricshero.menu_Select_Country.Notif;
import com.milatix.hiphoplyricshero.menu_Select_Country.StoreBO;

import java.util.ArrayList;

public class Menu_List_Country extends ParentGame implements Notif,
        com.milatix.hiphoplyricshero.menu_Select_Country.OnItemClickListener {


    private int country_item;
    private TextView title;
    private TextView number;
    private com.milatix.hiphoplyricshero.menu_Select_Country.OnItemClickListener listener;
    private RecyclerView trackList;
    AnimationDrawable anim;
    String continent;
    private TextView coup_number_bar;
    private ImageView city;
    RelativeLayout layout;
    int scoreUserItem1,scoreUserItem2,scoreUserItem3,scoreUserItem4,scoreUserItem5,scoreUserItem6;
    SharedPreferences sharedPref;
    AdView adBanner;

    private ArrayList<StoreBO> items = new ArrayList<>();


    /**
     * Each callback only delegates to the base AdListener, so ad load results change nothing on
     * this screen.
     */
    protected final AdListener listenerBanner = new AdListener() {
        @Override
        public void onAdFailedToLoad(int i) {
            super.onAdFailedToLoad(i);
        }

        @Override
        public void onAdLeftApplication() {
            super.onAdLeftApplication();
        }

        @Override
        public void onAdOpened() {
            super.onAdOpened();
        }

        @Override
        public void onAdLoaded() {
            super.onAdLoaded();
        }


        @Override
        public void onAdClosed() {
            super.onAdClosed();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.menu_list_music);
        city = findViewById(R.id.city);
        coup_number_bar =  findViewById(R.id.coup_number);
        layout =  findViewById(R.id.layout);
        title =  findViewById(R.id.textView3);
        Typeface fontFace= Typeface.createFromAsset(getAssets(),"fonts/barterregular.otf");

        trackList = findViewById(R.id.lvItems);
        // The listener is this activity, passed to the adapter below so that row taps come back to
        // onItemClick.
        listener = this;
        // Get the ad view from the Activity layout
        adBanner =  findViewById(R.id.adBanner);
        // Request an ad
        final AdRequest adRequest = new AdRequest.Builder().build();
        adBanner.setAdListener(listenerBanner);
        adBanner.loadAd(adRequest);

        // getMode() chooses the animated background. anim is read back from the layout so that
        // later code can set its fades and start or stop it.
        if (getMode().equals("day")){

            layout.setBackgroundResource(R.drawable.animation_list);
            anim = (AnimationDrawable) layout.getBackground();
        }

        if (getMode().equals("night")){

            layout.setBackgroundResource(R.drawable.animation_list_night);
            anim = (AnimationDrawable) layout.getBackground();
        }

        // Defines the Fade In/Out durations
        anim.setEnterFadeDuration(6000);
        // The values are milliseconds, so a frame fades in over six seconds and fades out over
        // three.
        anim.setExitFadeDuration(3000);

        // Shows the infinity string when plays are unlimited; otherwise it shows the remaining
        // count from the parent game class.
        if (hasInfinite_Coup()){
            coup_number_bar.setText(getString(R.string.infinity));

        }else{
            coup_number_bar.setText(String.valueOf(getCoup_restant()));
        }

        title.setTypeface(fontFace);


        ArrayList<ListMusicBO> txt = new ArrayList<ListMusicBO>();

        // Without extras, country_item keeps its default of 0, so the UK list is shown.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            country_item = extras.getInt("country_item");
        }

        // Only 0, 1 and 2 fill the list. Any other value leaves it empty and continent unset.
        switch (country_item) {
            case 0:

                continent="UK";
                title.setText("UK SCENE");
                city.setBackgroundResource(R.drawable.cityskylineuk);
                // Must run after continent is set, since continent names the preferences file and
                // the key prefix.
                getScoreUserPreference();

                // Row i shows scoreUserItem(i+1), which holds the stored key continent + i. This
                // matches the index the adapter uses for its lock checks.
                txt.add(new ListMusicBO("FOREIGN BEGGARS", "Reach out", continent, "25",String.valueOf(scoreUserItem1)));
                txt.add(new ListMusicBO("FLIPTRIX", "Deep Set Thoughts", continent, "35",String.valueOf(scoreUserItem2)));
                txt.add(new ListMusicBO("STICKY BUD", "Take a Stand",  continent,"32",String.valueOf(scoreUserItem3)));
                txt.add(new ListMusicBO("SKINNYMAN", "Little Man",  continent,"38",String.valueOf(scoreUserItem4)));

                break;

            case 1:

                continent="france";
                title.setText("FRENCH SCENE");
                city.setBackgroundResource(R.drawable.cityskylinefrance);
                getScoreUserPreference();

                txt.add(new ListMusicBO("IAM","L'empire du coté obscur", continent, "44",String.valueOf(scoreUserItem1)));
                txt.add(new ListMusicBO("Supreme NTM", "Pas si facile", continent, "44",String.valueOf(scoreUserItem2)));
                txt.add(new ListMusicBO("Jazzy Bazz", "64 mesures de spleen",  continent,"40",String.valueOf(scoreUserItem3)));
                txt.add(new ListMusicBO("NekFeu", "UB",  continent,"30",String.valueOf(scoreUserItem4)));

                break;

            case 2:

                // The US scene stores its scores under the name "southamerica", so that is the
                // preferences file and key prefix for these tracks.
                continent="southamerica";
                title.setText("US SCENE");
                getScoreUserPreference();
                city.setBackgroundResource(R.drawable.cityskylineus);

                txt.add(new ListMusicBO("NAS","World is yours", continent, "43",String.valueOf(scoreUserItem1)));
                txt.add(new ListMusicBO("SNOOPDOG & DR DRE", "Next Episode", continent, "44",String.valueOf(scoreUserItem2)));
                txt.add(new ListMusicBO("Biggie Smalls", "Party & Bull*", continent, "38",String.valueOf(scoreUserItem3)));
                txt.add(new ListMusicBO("2PAC", "Can't see me", continent, "44",String.valueOf(scoreUserItem4)));
                txt.add(new ListMusicBO("KENDRICK LAMAR", "The hear part1", continent, "37",String.valueOf(scoreUserItem5)));

                break;
            default:
                break;
        }



        final LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        trackList.setLayoutManager(layoutManager);
        // The adapter receives this list and rereads the same preferences when binding, to decide
        // which rows are locked.
        Adapter_listmusic_country customAdapter = new Adapter_listmusic_country(Menu_List_Country.this, txt,listener,country_item);
        trackList.setAdapter(customAdapter);


    }


    @Override
    public void IsDownloaded() {
        // Notif callback; it only shows a long toast.
        Toast.makeText(getBaseContext(), "Ok Téléchargé", Toast.LENGTH_LONG).show();

    }


    @Override
    public void onItemClick(int position, String continent, String titre, String isClickable, String scoreToBeat) {


        // The shared intro player is released before the lock check, so it is released on every
        // tap, locked or not.
        if(ParseApplication.introPlayer != null ) {
            ParseApplication.introPlayer.release();
        }

        // isClickable is the string the adapter set at bind time; only "true" opens the game.
        if (isClickable.equals("true")) {
            Intent myIntent;
            myIntent = new Intent(Menu_List_Country.this, MainActivity.class);
            // MainActivity gets the row index as "id", the "artist title" text, the continent and
            // scene, the threshold string and an entry flag.
            myIntent.putExtra("id", position);
            myIntent.putExtra("titre_bar", titre);
            myIntent.putExtra("continent",continent);
            myIntent.putExtra("country_item",country_item);
            myIntent.putExtra("scoretobeat",scoreToBeat);
            myIntent.putExtra("entryscreen",true);
            startActivity(myIntent);
            // Finishing removes this list from the back stack, so going back from the game does
            // not land here.
            this.finish();
        }else{
            Toast.makeText(this, getString(R.string.unlockprevious), Toast.LENGTH_LONG).show();

        }

    }


    @Override
    public void onBackPressed(){
        // Back goes to the country menu explicitly and then finishes, rather than only closing
        // this activity.
        Intent myIntent = new Intent(Menu_List_Country.this, Menu_Select_Country.class);
        startActivity(myIntent);
        this.finish();

    }



    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event){
        if (keyCode == KeyEvent.KEYCODE_BACK){
            final Intent myIntent = new Intent(Menu_List_Country.this, Menu_Select_Country.class);
            startActivity(myIntent);
            this.finish();
            // Handled here: passed on, the key would be tracked and its key-up would call
            // onBackPressed, which opens the country menu a second time.
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }


    /**
     * Reads keys continent + "0" to "5" from the file named continent, e.g. "france0" into
     * scoreUserItem1; absent keys give 0.
     */
    public void getScoreUserPreference() {

        sharedPref = getSharedPreferences(""+continent, MODE_PRIVATE);
        scoreUserItem1 = sharedPref.getInt(continent + "0", 0);
        scoreUserItem2 = sharedPref.getInt(continent + "1", 0);
        scoreUserItem3 = sharedPref.getInt(continent + "2", 0);
        scoreUserItem4 = sharedPref.getInt(continent + "3", 0);
        scoreUserItem5 = sharedPref.getInt(continent + "4", 0);
        scoreUserItem6 = sharedPref.getInt(continent + "5", 0);

    }

    @Override
    public void onResume() {
        // Starts the background animation whenever the screen returns to the foreground, skipping
        // it if it is already running.
        super.onResume();

        if (anim != null && !anim.isRunning()) {
            anim.start();
        }


    }

    @Override
    public void onPause() {
        super.onPause();
        // The animation is stopped on pause so that it does not keep running behind other screens.
        if (anim != null && anim.isRunning()) {
            anim.stop();
        }


    }
}
