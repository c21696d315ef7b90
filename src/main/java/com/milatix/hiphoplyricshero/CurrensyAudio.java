/*
 * Builds the label and clip lists that a round plays through. Each public method appends one
 * song's twelve labels to a text list, puts the same clip id in the matching sound list once per
 * label, then adds the "neggars" sentinel to the text list only. Songs go into one of three list
 * pairs. Calling several songs on one instance queues them one after another in the same pair, so
 * the text list grows by thirteen entries per song and the sound list by twelve. Stand alone
 * clears its pair first.
 */
package com.milatix.hiphoplyricshero;

import android.content.Context;

import java.util.ArrayList;

/**
 * The songs of the game. Each method fills a text list with the song's labels, in order, ending
 * with the "neggars" sentinel, and a sound list with one raw clip id per label; the clip's length
 * sets how long its label stays up. The labels are placeholder lines and the clips placeholder
 * tones.
 */
public class CurrensyAudio {

	/**
	 * Filled by NASWORLD, DRESNOOP, LAMAR, IAMOBSCUR, Supreme and JAZZY. These fields belong to
	 * the instance, so a new CurrensyAudio starts with this pair empty.
	 */
	public ArrayList<Integer> son_supreme = new ArrayList<Integer>();
	public ArrayList<String> arrayList_supreme = new ArrayList<String>();
	/**
	 * Filled by Party, PacCantseeMe, NEKFEUUB, Beggars, FlipTrixDeep and Skyniman.
	 */
	public ArrayList<Integer> sonenvie = new ArrayList<Integer>();
	public ArrayList<String> arrayList_nekenvie = new ArrayList<String>();
	/**
	 * Static, so this pair is shared by every instance and outlives each one; it is filled only by
	 * Stand.
	 */
	public static ArrayList<Integer> son_stand = new ArrayList<Integer>();
	public static ArrayList<String> arrayList_stand = new ArrayList<String>();

	Context context;

	public CurrensyAudio(Context context) {
		this.context = context;
	}

	/**
	 * Adds each label and its clip id side by side, so within one call label i and clip i match.
	 * The sentinel is added after the loop to the text list alone. With no labels, only the
	 * sentinel is added.
	 */
	private void addSong(ArrayList<Integer> son, ArrayList<String> arrayList, int clip, String... labels) {
		for (String label : labels) {
			arrayList.add(label);
			son.add(clip);
		}
		arrayList.add("neggars");
	}

	// US SCENE

	public void NASWORLD() {
		// Calling NASWORLD and then DRESNOOP on one instance leaves 26 labels and 24 clip ids in
		// this pair. The second song's first label sits at index 13 of the text list but index 12
		// of the sound list.
		addSong(son_supreme, arrayList_supreme, R.raw.nasworld, "City lights", "Window seat", "Dreams on loan",
				"Keep the pace", "Night train", "Corner store", "Eyes ahead", "Pen and pad", "Rooftop view",
				"Rent is due", "Hold it down", "Mine to claim");
	}

	public void DRESNOOP() {
		addSong(son_supreme, arrayList_supreme, R.raw.dresnoop, "Roll up slow", "Sunset drive", "Low and clean",
				"Bass in the trunk", "West side wave", "Lean back", "Top down", "Palm tree shade", "Keep it smooth",
				"One more round", "Turn it up", "Cruise on home");
	}

	public void Party() {
		addSong(sonenvie, arrayList_nekenvie, R.raw.party, "Doors open", "Crowd goes loud", "Hands up high",
				"Spin it back", "Floor is packed", "Lights down low", "Feel the drum", "Bounce along",
				"Till the morning", "Shout it out", "Last call", "Lights on");
	}

	public void PacCantseeMe() {
		addSong(sonenvie, arrayList_nekenvie, R.raw.paccantseeme, "Step aside", "Fast lane", "No brakes",
				"Out of sight", "Head held high", "Heat is on", "Stay ahead", "Catch me later", "Gone again",
				"Run it back", "Full speed", "Out of reach");
	}

	public void LAMAR() {
		addSong(son_supreme, arrayList_supreme, R.raw.lamar, "Open page", "Quiet storm", "Hometown noise",
				"Think it through", "Hard lessons", "Count the days", "Voice inside", "Break the loop",
				"Keep the faith", "Slow the clock", "Rise again", "Close the book");
	}

	// FRENCH SCENE

	public void IAMOBSCUR() {
		addSong(son_supreme, arrayList_supreme, R.raw.iamobscur, "Harbour wind", "Old stones", "Shadow play",
				"Marble halls", "Empire falls", "Night watch", "Iron gate", "Cold throne", "Echo back",
				"Dark tide", "Last stand", "Dawn breaks");
	}

	public void Supreme() {
		addSong(son_supreme, arrayList_supreme, R.raw.supreme, "Concrete blocks", "Grey skies", "Long way up",
				"No easy road", "Stand tall", "Keep pushing", "Heavy steps", "Heads up", "Hard won",
				"Slow climb", "Still here", "Moving on");
	}

	public void JAZZY() {
		addSong(son_supreme, arrayList_supreme, R.raw.jazzy, "Rainy bars", "Blue notes", "Smoke rings",
				"Late metro", "Soft keys", "Paper moon", "Slow verse", "Ink on hands", "Quiet cafe",
				"Four bars", "Fade to grey", "Last chord");
	}

	public void NEKFEUUB() {
		addSong(sonenvie, arrayList_nekenvie, R.raw.nekfeuub, "Fresh start", "Young and loud", "Street poet",
				"Notebook full", "Crew on stage", "Sharp words", "Turn the page", "Rhymes in line",
				"Paris night", "Chase the mic", "Fast flow", "Final bar");
	}

	// UK SCENE

	public void Beggars() {
		addSong(sonenvie, arrayList_nekenvie, R.raw.beggars, "Hands out", "London fog", "Bass line",
				"Grime and shine", "Tube ride", "Keep it real", "On the block", "Hold the mic", "Rain again",
				"Break it down", "Big sound", "Go further");
	}

	public void FlipTrixDeep() {
		addSong(sonenvie, arrayList_nekenvie, R.raw.fliptrixdeep, "Deep end", "Still water", "Think twice",
				"Mind at work", "Set the scene", "Far away", "Lost in thought", "Sharp focus", "Breathe in",
				"Let it go", "Deeper still", "Surface");
	}

	public void Stand() {
		// Clearing before filling keeps the shared static pair at exactly one song, 12 clip ids
		// and 13 labels, however many times or from however many instances Stand runs.
		son_stand.clear();
		arrayList_stand.clear();
		addSong(son_stand, arrayList_stand, R.raw.stand, "Plant your feet", "Feet on ground", "Eyes open",
				"Hear the call", "Stay true", "No retreat", "Hold the line", "Side by side", "Heads high",
				"Say it loud", "Firm ground", "Stand down");
	}

	public void Skyniman() {
		addSong(sonenvie, arrayList_nekenvie, R.raw.skyniman, "Small steps", "Big dreams", "Short fuse",
				"Tall tales", "Step up", "Small room", "Loud voice", "Stand proud", "Long night",
				"Grow up", "Mind the gap", "One more");
	}
}
