/*
 * Binds a list of ListMusicBO tracks to rows of one layout that show artist, title, threshold and
 * the player's score. It locks each row after the first until the previous track's stored score
 * beats its threshold. On each bind it rereads the scores from the preferences file named by the
 * row's continent and caches the thresholds of the whole list once. It then hands the row's values
 * to ViewHolder.bind, whose click listener passes them to OnItemClickListener. The lock decision
 * travels as the string "true" or "false" for the listener to act on.
 */
package com.milatix.hiphoplyricshero.menu_list_music_country;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.milatix.hiphoplyricshero.R;

import java.util.ArrayList;

public class Adapter_listmusic_country extends RecyclerView.Adapter<Adapter_listmusic_country.ViewHolder> {
    Context mContext;
    private LayoutInflater mInflater;
    private int countryitem;
    private String isClickable;
    private Typeface thin, bold;
    MediaPlayer mediaPlayer;
    OnItemClickListener listener;
    ArrayList<ListMusicBO> AL_id_text = new ArrayList<ListMusicBO>();
    ArrayList<Integer> scoreToBeat = new ArrayList<Integer>();
    int[] scoreuser;
    int scoreUserItem0,scoreUserItem1,scoreUserItem2,scoreUserItem3,scoreUserItem4,scoreUserItem5;

    public Adapter_listmusic_country(Context context, ArrayList<ListMusicBO> AL_id_text, OnItemClickListener listener,
                                     int countryitem) {
        this.mInflater = LayoutInflater.from(context);
        this.mContext = context;
        this.AL_id_text = AL_id_text;
        this.listener = listener;
        this.countryitem = countryitem;
    }

    public int getCount() {
        return AL_id_text.size();
    }

    public Object getItem(int position) {
        return AL_id_text.get(position);
    }

    /**
     * Even rows give 0 and odd rows give 2. onCreateViewHolder inflates the same layout for
     * either, so the value only keeps even and odd rows in separate recycling pools.
     */
    public int getItemViewType(int position) {
        return (position % 2) * 2;
    }



    @Override
    public Adapter_listmusic_country.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType){
        View v = LayoutInflater.from(parent.getContext()).inflate (R.layout.adapter_listmusic_country, parent, false);
        return new Adapter_listmusic_country.ViewHolder(v);
    }

    public int getItemCount(){
        return this.AL_id_text.size();
    }

    public void onBindViewHolder(final Adapter_listmusic_country.ViewHolder vh, final int position){
        ListMusicBO txt = (ListMusicBO) getItem(position) ;

        // Each row reads the file named by its own continent, using keys continent + "0" to "5";
        // absent keys give 0. Index i of scoreuser is the stored score for track i.
        SharedPreferences sharedPref = mContext.getSharedPreferences(""+txt.getContinent(), Context.MODE_PRIVATE);
        scoreUserItem0 = sharedPref.getInt(txt.getContinent() + "0", 0);
        scoreUserItem1 = sharedPref.getInt(txt.getContinent() + "1", 0);
        scoreUserItem2 = sharedPref.getInt(txt.getContinent() + "2", 0);
        scoreUserItem3 = sharedPref.getInt(txt.getContinent() + "3", 0);
        scoreUserItem4 = sharedPref.getInt(txt.getContinent() + "4", 0);
        scoreUserItem5 = sharedPref.getInt(txt.getContinent() + "5", 0);
        scoreuser = new int[] {scoreUserItem0,scoreUserItem1,scoreUserItem2,scoreUserItem3,scoreUserItem4,scoreUserItem5};

        // Filled once, in list order, so that rows bound in any order read their own thresholds.
        if (scoreToBeat.isEmpty()) {
            for (ListMusicBO item : AL_id_text) {
                // A threshold that is not a plain integer string makes parseInt throw
                // NumberFormatException here.
                scoreToBeat.add(Integer.parseInt(item.getScoretobeat()));
            }
        }

        // A track is unlocked once the previous one's score has been beaten
        if (position > 0) {
            // The comparison is strict: for the UK list, track 1 stays locked while key "UK0"
            // holds 25 against a threshold of 25, and it opens at 26.
            if (scoreuser[(position-1)] > scoreToBeat.get((position-1))) {
                vh.background_image_view.setBackgroundResource(R.drawable.menu_border);
                isClickable = "true";
            } else {
                vh.background_image_view.setBackgroundResource(R.drawable.menu_borderunlock);
                isClickable = "false";
            }
        } else {
            // The first track never depends on an earlier score.
            isClickable = "true";
        }

        vh.titletrack.setText(txt.getTitletrack());
        vh.artistname.setText(txt.getArtist());

        // Both fonts are created from assets on every bind.
        thin= Typeface.createFromAsset(mContext.getAssets(),"fonts/sukhumvitsemi.otf");
        bold = Typeface.createFromAsset(mContext.getAssets(),"fonts/sukhumvitsetbold.otf");

        vh.artistname.setTypeface(bold);
        vh.titletrack.setTypeface(thin);
        vh.scoreuser.setTypeface(thin);
        vh.score.setTypeface(thin);

        vh.score.setText(mContext.getString(R.string.Beat,txt.getScoretobeat()));
        // The threshold text comes from the item, and the score text uses the value the item was
        // built with. The lock state above uses the scores reread at bind time.
        vh.scoreuser.setText(mContext.getString(R.string.yourscore,txt.getScoreuser()));

        // The current isClickable value is passed by value, so each row's listener keeps the lock
        // state from its last bind.
        vh.bind(position,listener,txt.getContinent(),txt.getArtist()+" "+txt.getTitletrack(),isClickable,txt.getScoretobeat());

    }

    @Override
    public long getItemId(int position) {
        return position;
    }



    public static class ViewHolder extends RecyclerView.ViewHolder{
        TextView artistname;
        TextView titletrack;
        TextView score;
        TextView scoreuser;
        ImageView image;
        LinearLayout background_image_view;

        public ViewHolder(View itemView) {
            super(itemView);
            artistname =  itemView.findViewById(R.id.artistname);
            titletrack =  itemView.findViewById(R.id.titletrack);
            score =  itemView.findViewById(R.id.score);
            scoreuser =  itemView.findViewById(R.id.scoreuser);
            background_image_view =  itemView.findViewById(R.id.background_image_view);
        }

            /**
             * Replaces the row's click listener on every bind. The listener captures the bind-time
             * position and values rather than reading them when clicked.
             */
            public void bind(final int position, final OnItemClickListener listener, final String continent,
                             final String title, final String isClickable, final String scoreToBeat) {
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view)
                    {
                        listener.onItemClick(position, continent, title, isClickable, scoreToBeat);
                    }
                });
            }

    }

    /**
     * Callback through which a tapped row reports its position, continent, "artist title" text,
     * lock flag and threshold.
     */
    public interface OnItemClickListener {
        void onItemClick(int position, String continent, String title, String isClickable, String scoreToBeat);
    }
}
