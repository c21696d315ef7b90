/*
 * Static helpers shared by the screens: a network check, a color lookup that works across API
 * levels, and two builders of modal dialogs that differ only in the layout they inflate. Both
 * dialog builders take a Click callback, and its Ok or Cancel runs before the dialog is dismissed.
 * The Store screen calls isConnected first and calls showDialog3 when it returns false.
 */
package com.milatix.hiphoplyricshero;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

public class Utiles {
		
	public static Context cont;
	public static Dialog dialog;
	//check Wifi/3G connected
		public static boolean isConnected(Context context) {
	        // Returns true only when an active network exists and is connected or connecting, and
	        // the mobile or the Wi-Fi network is also connected or connecting. Any other active
	        // network type, or no active network, gives false.
	        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
	        NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
	        if (activeNetInfo != null)
	        {	
	            if (activeNetInfo.isConnectedOrConnecting())
	            {    
	            	NetworkInfo mWifi = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
	            	NetworkInfo mMobile = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
	            	if (mMobile != null) {
	            	if (mMobile.isConnectedOrConnecting())
	            		return true;
	            	}
	            	if (mWifi != null) {
	            	if (mWifi.isConnectedOrConnecting())
	            		return true;
	            	}
	            }
	        } 
	        return false;
	      }


		
		public static int getColorWrapper(Context context, int id) {

		    // Context.getColor exists from API 23 (M). Older devices fall back to
		    // Resources.getColor with the same id.
		    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
		        return context.getColor(id);
		    } else {
		        return context.getResources().getColor(id);
		    }
		}
		
		
		public static void showDialog3(final Context context ,String text,String title,Boolean isHiddenCancel,final Click click)//isHiddenCancel->cancel button is hidden	
		{
			final Dialog dialog = new Dialog(context);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			// The dialog is not cancelable, so the back key and outside touches don't close it.
			// Only its buttons close it, and each calls its callback before dismissing.
			dialog.setCancelable(false);
		    dialog.setContentView(R.layout.dialog_network_connectivity);
		    TextView textview = dialog.findViewById(R.id.text_dialog);
		    textview.setText(text);
		    final TextView titletext = dialog.findViewById(R.id.titletext);	    
		    Button btndialog = dialog.findViewById(R.id.btn_dialog);
		    Button cancelBtn = dialog.findViewById(R.id.cancel_btn);
		    
			
		    // When true, the cancel button is hidden but keeps its space (INVISIBLE, not GONE) and
		    // is made unclickable, which leaves OK as the only way out.
		    if (isHiddenCancel) {
		    	cancelBtn.setVisibility(View.INVISIBLE);
		    	cancelBtn.setClickable(false);
		    }else{
		    	cancelBtn.setVisibility(View.VISIBLE);
		    	cancelBtn.setClickable(true);
		    }
		    titletext.setText(title);
		    titletext.setVisibility(View.VISIBLE);
		    
		    btndialog.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					// The callback runs before dismiss, so it still sees the dialog on screen. A
					// callback that throws leaves the dialog open.
					click.Ok();	
					dialog.dismiss();										
				}
			});
		    cancelBtn.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					click.Cancel();
					dialog.dismiss();										
				}
			});				
				dialog.show();
			}
		
		/**
		 * Callbacks for the two dialog buttons. Callers with nothing to do pass empty bodies, as
		 * Store does.
		 */
		public interface Click{
			public void Ok();
			public void Cancel();
		}
		
		/**
		 * Follows the same flow as showDialog3 but inflates finish_game. That layout must contain
		 * the same four view ids, or the lookups below return null.
		 */
		public static void FinishGame(final Context context ,String text,String title,Boolean isHiddenCancel,final Click click){		
			final Dialog dialog = new Dialog(context);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setCancelable(false);
		    dialog.setContentView(R.layout.finish_game);
		    TextView textview = dialog.findViewById(R.id.text_dialog);
		    textview.setText(text);
		    TextView titletext = dialog.findViewById(R.id.titletext);	    
		    Button btndialog = dialog.findViewById(R.id.btn_dialog);
		    Button cancelBtn = dialog.findViewById(R.id.cancel_btn);
		    
			
		    if (isHiddenCancel) {
		    	cancelBtn.setVisibility(View.INVISIBLE);
		    	cancelBtn.setClickable(false);
		    }else{
		    	cancelBtn.setVisibility(View.VISIBLE);
		    	cancelBtn.setClickable(true);
		    }
		    titletext.setText(title);
		    titletext.setVisibility(View.VISIBLE);
		    
		    btndialog.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					click.Ok();	
					dialog.dismiss();										
				}
			});
		    cancelBtn.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					click.Cancel();
					dialog.dismiss();										
				}
			});				
				dialog.show();
			}
		
		
				

}
