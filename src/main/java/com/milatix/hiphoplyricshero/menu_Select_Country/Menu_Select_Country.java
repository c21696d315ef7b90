/*
 * Shows the country menu and hosts the purchase and rewarded-video hooks that change the player's
 * tries. onCreate opens a BillingProcessor, fills three rows into a vertical RecyclerView through
 * Adapter_select_country, and wires the store button. Row taps reach onItemClick, which opens
 * Menu_List_Country for an unlocked row or shows a toast. A purchase flow's result comes back
 * through onActivityResult into the billing processor, which then calls onProductPurchased. That
 * method grants tries or unlimited play through the inherited setCoup_restant and
 * setInfinite_Coup.
 */
package com.milatix.hiphoplyricshero.menu_Select_Country;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.milatix.hiphoplyricshero.ParentGame;
import com.milatix.hiphoplyricshero.R;
import com.milatix.hiphoplyricshero.Store;
import com.milatix.hiphoplyricshero.menu_list_music_country.Menu_List_Country;
import com.vungle.publisher.EventListener;

import java.util.ArrayList;

/**
 * Country menu: the three scenes through Adapter_select_country and a button to the Store. It
 * also holds the purchases and the rewarded-video listener that Store uses.
 */
public class Menu_Select_Country extends ParentGame implements Adapter_select_country.OnItemClickListener,
        UnlockListener, BillingProcessor.IBillingHandler {

    // Placeholder, like ParseApplication's app ids.
    private static final String LICENSE_KEY = "YOUR_GOOGLE_PLAY_LICENSE_KEY";
    /**
     * These ids are passed to bp.purchase and matched in onProductPurchased, so the two uses have
     * to stay equal.
     */
    public static final String PRODUCT_X500 = "x500";
    public static final String PRODUCT_ILLIMITED_NOADS = "illimited_noads";

    /**
     * Created in onCreate and released in onDestroy. Purchase calls made outside that span have no
     * processor to go through.
     */
    protected BillingProcessor bp;
    /**
     * The list index of each row is the country_item index later put in the Intent.
     */
    private ArrayList<StoreBO> items = new ArrayList<>();

    /**
     * Rewards as MainActivity's listener does, without view updates: the store shows no count.
     */
    protected final EventListener vungleListener = new EventListener() {
        @Override
        public void onAdEnd(boolean wasSuccessfulView, boolean wasRewardedAlt) {
            // The two flags add separately. A view that is both successful and rewarded-alt gives
            // 3 + 3 = 6 tries; neither flag gives none.
            if (wasSuccessfulView) {
                setCoup_restant(getCoup_restant() + 3);
            }
            if (wasRewardedAlt) {
                setCoup_restant(getCoup_restant() + 3);
            }
            Log.d("vungle", String.valueOf(getCoup_restant()));
        }

        @Override
        @Deprecated
        public void onVideoView(boolean wasSuccessfulView, int watchedMillis, int videoDurationMillis) {
        }

        @Override
        public void onAdStart() {
        }

        @Override
        public void onAdPlayableChanged(boolean isAdPlayable) {
            // Only a change to not playable grants the 2 tries; becoming playable again changes
            // nothing.
            if (!isAdPlayable) {
                setCoup_restant(getCoup_restant() + 2);
            }
        }

        @Override
        public void onAdUnavailable(String arg) {
            setCoup_restant(getCoup_restant() + 2);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.menu_select_country);
        isFirstTime();
        // This activity is passed as the handler, so the billing callbacks below run on it.
        bp = new BillingProcessor(this, LICENSE_KEY, this);

        // Positions are the country_item that Menu_List_Country reads: 0 UK, 1 France, 2 US.
        items.add(new StoreBO("UK", R.drawable.ic_ukcountry, "", "", ""));
        items.add(new StoreBO("FRANCE", R.drawable.ic_frenchcountry, "", "", ""));
        items.add(new StoreBO("US", R.drawable.ic_uscountry, "", "", ""));

        RecyclerView countries = findViewById(R.id.countries);
        countries.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // The activity is passed both as the row click listener and as the unlock listener.
        countries.setAdapter(new Adapter_select_country(this, items, this, this));

        findViewById(R.id.button_store).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(Menu_Select_Country.this, Store.class));
            }
        });
    }

    /**
     * isClickable is the adapter's "true"/"false" flag; the download strings are not used.
     */
    @Override
    public void onItemClick(int position, String isClickable, String Droxboxlinkdl, String PathZip, String FolderZip) {
        // Only the exact text "true" opens the track list. Any other value, such as "false", shows
        // the unlock-previous toast.
        if (isClickable.equals("true")) {
            Intent myIntent = new Intent(Menu_Select_Country.this, Menu_List_Country.class);
            myIntent.putExtra("country_item", position);
            startActivity(myIntent);
            // Finishing drops the menu from the back stack. The tests show the track list's back
            // handling starting a new menu instead of returning to this one.
            this.finish();
        } else {
            Toast.makeText(this, getString(R.string.unlockprevious), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onUnlockItemClick(int position) {
        // The position is not read; every unlock tap opens the same store.
        startActivity(new Intent(Menu_Select_Country.this, Store.class));
    }

    public void buyX500_Store() {
        // The outcome arrives later, through onActivityResult and then onProductPurchased.
        bp.purchase(this, PRODUCT_X500);
    }

    public void buyIllimitedNoAds_Store() {
        bp.purchase(this, PRODUCT_ILLIMITED_NOADS);
    }

    /**
     * Grants what Google Play reports as bought: the 500 pack is consumed so it can be bought
     * again.
     */
    @Override
    public void onProductPurchased(String productId, TransactionDetails details) {
        if (PRODUCT_X500.equals(productId)) {
            // Consuming lets the same pack be bought again. With 2 tries, this grant leaves 502.
            bp.consumePurchase(productId);
            setCoup_restant(getCoup_restant() + 500);
        } else if (PRODUCT_ILLIMITED_NOADS.equals(productId)) {
            setInfinite_Coup();
        }
    }

    @Override
    public void onPurchaseHistoryRestored() {
    }

    @Override
    public void onBillingError(int errorCode, Throwable error) {
    }

    @Override
    public void onBillingInitialized() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // handleActivityResult returns true for results of its own purchase flows; only other
        // results go on to the superclass.
        if (!bp.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        if (bp != null) {
            // Frees the billing connection before the activity is torn down.
            bp.release();
        }
        super.onDestroy();
    }
}
