/*
 * Binds a list of StoreBO rows into a RecyclerView and decides for each row whether it is open,
 * using scores and unlock flags kept in SharedPreferences. Rows 0 to 2 are handled as UK, France
 * and US. onBindViewHolder reads the stored scores and picks the locked or open image for rows 1
 * and 2. It then hands a "true" or "false" flag, with the row's link and zip strings, to
 * ViewHolder.bind, which attaches a click handler that passes them to the OnItemClickListener.
 * What happens on a locked row is left to that listener.
 */
package com.milatix.hiphoplyricshero.menu_Select_Country;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.milatix.hiphoplyricshero.R;

import java.util.ArrayList;

public class Adapter_select_country extends RecyclerView.Adapter<Adapter_select_country.ViewHolder> {

    private LayoutInflater mInflater;
    ArrayList<StoreBO> AL_id_text=new ArrayList<StoreBO>();//ex: bossing - Coolio
    MediaPlayer mediaPlayer;
    Context mContext;
    public SharedPreferences sharedPref;
    int[] ScoreToUnlockCountry={130,158,206};//To unlock France , UnitedState
    /**
     * This field is shared across binds and rewritten only by rows 0, 1 and 2. A row at position 3
     * or beyond passes on whatever value the last of those binds left.
     */
    String isClickable="false";
    OnItemClickListener listener;
    /**
     * Named in full because the nested UnlockListener at the end of this class would otherwise
     * shadow the package-level type.
     */
    com.milatix.hiphoplyricshero.menu_Select_Country.UnlockListener unlockListener;

    //standard constructor to layout menu
    public Adapter_select_country(Context context, ArrayList<StoreBO> array, OnItemClickListener listener,com.milatix.hiphoplyricshero.menu_Select_Country.UnlockListener unlockListener) {
        mInflater = LayoutInflater.from(context);
        mContext=context;
        AL_id_text = array;
        this.listener = listener;
        this.unlockListener=unlockListener;
    }

    public int getCount() {
        return AL_id_text.size();
    }

    /**
     * Returns Object, so onBindViewHolder casts the result back to StoreBO. An out-of-range
     * position throws from ArrayList.get.
     */
    public Object getItem(int position) {
        return AL_id_text.get(position);
    }

    //play track when selected
    private void playSample(int id) {
        // MediaPlayer.create loads the resource by id, and musicCompletionListener releases the
        // player when playback completes.
        mediaPlayer=MediaPlayer.create(mContext, id);
        mediaPlayer.setOnCompletionListener(new musicCompletionListener());
        mediaPlayer.start();
    }

    @Override
    public int getItemViewType(int position) {
        // Even positions give type 0 and odd ones give 2; for example, position 3 gives (3 % 2) *
        // 2 = 2. onCreateViewHolder ignores the type and inflates the same layout for both.
        return (position % 2)*2;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.simple_list_item_1, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return AL_id_text.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        StoreBO storeBO = (StoreBO) getItem(position);

        viewHolder.image.setImageResource(storeBO.getDrawableitem());
        viewHolder.txt_maintext.setText(storeBO.getTitle());
        int france3=0;
        int UK3=0;

        // Both scores are reread on every bind, so a newly saved score appears once the list is
        // rebound. A missing key counts as 0.
        sharedPref=mContext.getSharedPreferences("france",Context.MODE_PRIVATE);
        france3=sharedPref.getInt("france3", 0);
        sharedPref=mContext.getSharedPreferences("UK",Context.MODE_PRIVATE);
        UK3=sharedPref.getInt("UK3", 0);

        if(position==0){
            // Row 0 always shows the open UK image, overriding the StoreBO drawable set above, and
            // is always flagged clickable.
            viewHolder.image.setImageResource(R.drawable.ic_ukcountry);
            viewHolder.unlock.setVisibility(View.INVISIBLE);
            isClickable="true";
        }

        if(position==1) {
            // France stays locked while the stored UK score is 38 or less and the france_scene
            // flag is unset. UK3 = 38 locks it, 39 opens it, and a set flag opens it at any score.
            if (UK3 <= 38 && !hasUnlock_FranceScene()) {
                viewHolder.image.setImageResource(R.drawable.ic_frenchcountry_locked);
                viewHolder.unlock.setVisibility(View.INVISIBLE);
                isClickable = "false";
            }else {
                isClickable="true";
                viewHolder.image.setImageResource(R.drawable.ic_frenchcountry);
                viewHolder.unlock.setVisibility(View.INVISIBLE);
            }
        }
        if(position==2) {
            // US follows the same rule, using the France score, a threshold of 30 and the us_scene
            // flag: france3 = 30 locks it and 31 opens it.
            if (france3 <= 30 && !hasUnlock_USScene()) {
                viewHolder.image.setImageResource(R.drawable.ic_uscountry_locked);
                viewHolder.unlock.setVisibility(View.INVISIBLE);
                isClickable = "false";
            }else {
                viewHolder.image.setImageResource(R.drawable.ic_uscountry);
                isClickable = "true";
                viewHolder.unlock.setVisibility(View.INVISIBLE);
            }
        }

        // Each bind replaces the row's click handler, so a recycled holder carries only the
        // current row's position, flag and strings.
        viewHolder.bind(position, listener,isClickable,storeBO.getDroxboxlinkdl(),storeBO.getPathZip(),storeBO.getFolderZip());
        viewHolder.unlock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position captured at bind time is forwarded unchanged through Click_Unlock
                // to the package-level UnlockListener.
                viewHolder.Click_Unlock(position,unlockListener);
            }
        });
    }


    /**
     * Cherche le total score du pers dans chaque niveau
     * */
    public int  TotalUserScore(String nameGenre){
        // Sums the six keys nameGenre+0 through nameGenre+5 from the preferences file named
        // nameGenre, with missing keys counting as 0. For "UK", it adds UK0 to UK5.
        SharedPreferences prefs=mContext.getSharedPreferences(nameGenre, Context.MODE_PRIVATE);
        int totalUserScore=0;
        for(int i=0;i<=5;i++){
            totalUserScore+=prefs.getInt(nameGenre+i, 0);
        }
        return totalUserScore;
    }


    public boolean hasUnlock_USScene(){
        // Both unlock checks reuse the sharedPref field, leaving it pointed at the last file read.
        sharedPref=mContext.getSharedPreferences("us_scene",Context.MODE_PRIVATE);
        return sharedPref.getBoolean("us_scene",false);
    }
    public boolean hasUnlock_FranceScene(){
        sharedPref=mContext.getSharedPreferences("france_scene",Context.MODE_PRIVATE);
        return sharedPref.getBoolean("france_scene",false);
    }


    @Override
    public long getItemId(int position) {
        return position;
    }

    private class musicCompletionListener implements MediaPlayer.OnCompletionListener {
        public void onCompletion(MediaPlayer mpr) {

            // Frees the player's resources as soon as its sample finishes playing.
            mpr.release();
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView txt_maintext;
        public ImageView image;
        public Button unlock;

        public ViewHolder(View view) {
            super(view);
            txt_maintext = view.findViewById(R.id.textView);
            image = view.findViewById(R.id.imageView);
            unlock = view.findViewById(R.id.prix);

        }

        public void bind(final int item, final OnItemClickListener listener,final String isClickable,final String dblink,final String pathZip,final String FolderZip) {
            // The listener receives the values captured here, not values reread at click time.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    listener.onItemClick(item,isClickable,dblink,pathZip,FolderZip);
                }
            });
        }

        public void Click_Unlock(final int item,final com.milatix.hiphoplyricshero.menu_Select_Country.UnlockListener listener) {
            listener.onUnlockItemClick(item);
        }
    }

    public interface OnItemClickListener {
        /**
         * isClickable arrives as the string "true" or "false" rather than a boolean, so
         * implementers must compare strings.
         */
        void onItemClick(int position,String isClickable,String Droxboxlinkdl,String PathZip,String FolderZip);
    }


    public interface UnlockListener {
        void onItemClick(int position);
    }
}
