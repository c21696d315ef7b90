package com.milatix.hiphoplyricshero;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;

import com.milatix.hiphoplyricshero.menu_Select_Country.Menu_Select_Country;

/**
 * The app's first screen: it shows the image for 2500 ms, then opens Menu_Select_Country.
 */
public class Splash extends Activity {
	
	ImageView image;
	private static int SPLASH_TIME_OUT=2500;
 
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
    	
        super.onCreate(savedInstanceState);

        setContentView(R.layout.splash2);
		image = findViewById (R.id.splash);
		image.setBackgroundResource(R.drawable.hiphophero); 
         
        // The Runnable runs on the UI thread once SPLASH_TIME_OUT has passed.
        new Handler().postDelayed(new Runnable() {
 
            /*
             * Showing splash screen with a timer.
             */
 
            @Override
            public void run() {
                // This method will be executed once the timer is over
                // Start the country selection menu
                Intent i = new Intent(Splash.this, Menu_Select_Country.class);
                // finish() after the start keeps the splash out of the back stack.
                startActivity(i);
                 
                // close this activity
                finish();
            }
        }, SPLASH_TIME_OUT);
        
        
    }
}
