package com.milatix.hiphoplyricshero;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;

import com.milatix.hiphoplyricshero.menu_Select_Country.Menu_Select_Country;

/**
 * Same flow as PopupEnd: the image stays for SPLASH_TIME_OUT milliseconds, then the country menu
 * opens.
 */
public class Popup_ResultPoint extends Activity {
	
	ImageView image;
	private static int SPLASH_TIME_OUT=4000;
 
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
    	
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash2);
		image = findViewById (R.id.splash);
		image.setBackgroundResource(R.drawable.hiphophero); 
         
        // The Handler is created on the UI thread, so the posted Runnable runs there 4000 ms
        // later.
        new Handler().postDelayed(new Runnable() {
 
            /*
             * Showing splash screen with a timer.
             */
 
            @Override
            public void run() {
                // This method will be executed once the timer is over
                // Start the country selection menu
                Intent i = new Intent(Popup_ResultPoint.this, Menu_Select_Country.class);
                // Finishing after the start means Back from the menu does not return here.
                startActivity(i);
                 
                // close this activity
                finish();
            }
        }, SPLASH_TIME_OUT);
        
        
    }
}
