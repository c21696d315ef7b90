package com.milatix.hiphoplyricshero;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;

import com.milatix.hiphoplyricshero.menu_Select_Country.Menu_Select_Country;

/**
 * Shows the splash2 image for SPLASH_TIME_OUT milliseconds, then opens Menu_Select_Country.
 */
public class PopupEnd extends Activity {
	
	ImageView image;
	private static int SPLASH_TIME_OUT=4000;
 
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
    	
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash2);
		image = findViewById (R.id.splash);
		image.setBackgroundResource(R.drawable.hiphophero); 
         
        // The no-argument Handler uses the main looper, so the Runnable runs on the UI thread
        // after 4000 ms.
        new Handler().postDelayed(new Runnable() {
 
            /*
             * Showing splash screen with a timer.
             */
 
            @Override
            public void run() {
                // This method will be executed once the timer is over
                // Start the country selection menu
                Intent i = new Intent(PopupEnd.this, Menu_Select_Country.class);
                // finish() after the start keeps this screen out of the back stack.
                startActivity(i);
                 
                // close this activity
                finish();
            }
        }, SPLASH_TIME_OUT);
        
        
    }
}
