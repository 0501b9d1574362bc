package ch.fenvonix.big2calc;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Locale;

/**
 * Score sheet for up to four players. Each count is a player's cards left, and the calculate
 * button turns the counts into amounts that always sum to zero.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {

	// Count variables, increment or decrement them depending on how many cards are left by each player:
	private int iCount1 = 0;
	private int iCount2 = 0;
	private int iCount3 = 0;
	private int iCount4 = 0;

	// Buttons to reset, plus and minus card values:
	private Button btnReset1;
	private Button btnReset2;
	private Button btnReset3;
	private Button btnReset4;

	private Button btnMinus1;
	private Button btnMinus2;
	private Button btnMinus3;
	private Button btnMinus4;

	private Button btnPlus1;
	private Button btnPlus2;
	private Button btnPlus3;
	private Button btnPlus4;

	// TextBoxes to put the player names in:
	private EditText tbxName1;
	private EditText tbxName2;
	private EditText tbxName3;
	private EditText tbxName4;
	private EditText tbxCardValue;

	// Score labels:
	private TextView lblCount1;
	private TextView lblCount2;
	private TextView lblCount3;
	private TextView lblCount4;

	/**
	 * Set just before GetNewScore opens its dialog and read only when that dialog is accepted, so
	 * it always points at the last player chosen.
	 */
	private TextView lblCountToModify; // Label which value has to be changed in the pop up Dialog...

	// Results labels:
	private TextView lblResults;
	private TextView lblResultsNames;

	// For sensing shakes:
	private SensorManager mSensorManager;
	private ShakeEventListener mSensorListener;

	// Formats the value to the required precision, adding white spaces in
	// front to align all numbers:
	public String printDouble(Double value) {
		// The default locale may use a comma as the decimal separator; the width stays the same
		// either way.
		String result = String.format(Locale.getDefault(), "%4.2f", value);

		// Insert the offset to align all numbers:
		int offset = 8 - result.length();
		char[] filler = new char[Math.max(0, offset)];
		// A new char array holds only '\0', which is turned into spaces here.
		String whiteSpaces = new String(filler).replace('\0', ' ');

		// -0.0 == 0 is true, so this catches the negative zero produced when a zero multiplier is
		// scaled by the negated card value (0 * -0.5). Swapping the minus for a space keeps the
		// string at the same width.
		if(value == 0){
			// If the value is 0, the String.format() function put a minus sign to signal an "-0",
			// remove it:
			result = result.replace('-', ' ');
		}

		return whiteSpaces + result;
	}

	// Disables all buttons and all textboxes at the beginning, for sensible values to be inserted in the textboxes to the left:
	private void setAllButtonsDisabled(){
		btnMinus1.setEnabled(false);
		btnPlus1.setEnabled(false);
		btnReset1.setEnabled(false);

		btnMinus2.setEnabled(false);
		btnPlus2.setEnabled(false);
		btnReset2.setEnabled(false);

		btnMinus3.setEnabled(false);
		btnPlus3.setEnabled(false);
		btnReset3.setEnabled(false);

		btnMinus4.setEnabled(false);
		btnPlus4.setEnabled(false);
		btnReset4.setEnabled(false);

		tbxName2.setEnabled(false);
		tbxName3.setEnabled(false);
		tbxName4.setEnabled(false);
	}

	/**
	 * Emptying this box clears box 2, whose own watcher then clears box 3, and so on. One erase
	 * therefore empties every later name box and disables its buttons.
	 */
	private TextWatcher tbxName1_Change = new TextWatcher() { //Detect text changes in the textbox:
		@Override
		public void afterTextChanged(Editable s) {
			// Enable the next textbox if some text was inserted:
			if(s.length() == 0){ // Disable text and decrementing and reset buttons if the previous box is blank:
				tbxName2.setEnabled(false);
				// Remove the text if the previous textbox is disabled:
				tbxName2.setText("");

				// Disable buttons:
				btnMinus1.setEnabled(false);
				btnPlus1.setEnabled(false);
				btnReset1.setEnabled(false);
			}
			else{ // Enable buttons:
				tbxName2.setEnabled(true);

				btnMinus1.setEnabled(true);
				btnPlus1.setEnabled(true);
				btnReset1.setEnabled(true);
			}
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}
	};

	private TextWatcher tbxName2_Change = new TextWatcher() { //Detect text changes in the textbox:
		@Override
		public void afterTextChanged(Editable s) {
			// Enable the next textbox if some text was inserted:
			if(s.length() == 0){ // Disable text and decrementing and reset buttons if the previous box is blank:
				tbxName3.setEnabled(false);
				// Remove the text if the previous textbox is disabled:
				tbxName3.setText("");

				// Disable buttons:
				btnMinus2.setEnabled(false);
				btnPlus2.setEnabled(false);
				btnReset2.setEnabled(false);
			}
			else{ // Enable buttons:
				tbxName3.setEnabled(true);

				btnMinus2.setEnabled(true);
				btnPlus2.setEnabled(true);
				btnReset2.setEnabled(true);
			}
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}
	};


	private final TextWatcher tbxName3_Change = new TextWatcher() { //Detect text changes in the textbox:
		@Override
		public void afterTextChanged(Editable s) {
			// Enable the next textbox if some text was inserted:
			if(s.length() == 0){ // Disable text and decrementing and reset buttons if the previous box is blank:
				tbxName4.setEnabled(false);
				// Remove the text if the previous textbox is disabled:
				tbxName4.setText("");

				// Disable buttons:
				btnMinus3.setEnabled(false);
				btnPlus3.setEnabled(false);
				btnReset3.setEnabled(false);
			}
			else{ // Enable buttons:
				tbxName4.setEnabled(true);

				btnMinus3.setEnabled(true);
				btnPlus3.setEnabled(true);
				btnReset3.setEnabled(true);
			}
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}
	};

	/**
	 * The last box has no next box to enable or clear.
	 */
	private final TextWatcher tbxName4_Change = new TextWatcher() { //Detect text changes in the textbox:
		@Override
		public void afterTextChanged(Editable s) {
			if(s.length() == 0){ // Disable decrementing and reset buttons if the box is blank:
				// Disable buttons:
				btnMinus4.setEnabled(false);
				btnPlus4.setEnabled(false);
				btnReset4.setEnabled(false);
			}
			else{ // Enable buttons:
				btnMinus4.setEnabled(true);
				btnPlus4.setEnabled(true);
				btnReset4.setEnabled(true);
			}
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}
	};

	private final View.OnClickListener btnCalc_Click = new View.OnClickListener(){
		@Override
		public void onClick(View v) {
			// Only non-empty names are counted, and the branches below then use boxes 1..n. That
			// holds because the watchers keep the filled boxes contiguous from box 1. The card
			// value box falls back to its default when it holds no number.
			int iNumPlayers = 0;

			// Detect number of players:
			if(tbxName1.getText().length()>0){
				iNumPlayers++;
			}

			if(tbxName2.getText().length()>0){
				iNumPlayers++;
			}

			if(tbxName3.getText().length()>0){
				iNumPlayers++;
			}

			if(tbxName4.getText().length()>0){
				iNumPlayers++;
			}

			// Gets the value of the card:
			double dCardValue;
			try{
				dCardValue = Double.parseDouble(tbxCardValue.getText().toString());
			}
			catch(NumberFormatException nfe){
				// An empty or non-numeric card value is replaced by the default one, shown in the box:
				tbxCardValue.setText(R.string.tbxCardValue);
				dCardValue = Double.parseDouble(getString(R.string.tbxCardValue));
			}
			// Negate it so the cards left lose money instead of winning money:
			dCardValue = -dCardValue;

			int iScore1, iScore2, iScore3, iScore4;

			// The formulas simply count the multipliers for the computed score:
			// (for each player get number * (players - 1) - the other players' numbers...)
			// The multiplier gets subtracted from all the other values so the sum is always and correctly zero.
			if(iNumPlayers == 4){
				// Example: counts 2, 0, 5, 1 give multipliers 0, -8, 12, -4, which sum to 0. With
				// a card value of 0.5, negated to -0.5, the results are 0.00, 4.00, -6.00, 2.00,
				// so the player holding the most cards pays the most.
				iScore1 = iCount1*3 - iCount2 - iCount3 - iCount4;
				iScore2 = iCount2*3 - iCount1 - iCount3 - iCount4;
				iScore3 = iCount3*3 - iCount1 - iCount2 - iCount4;
				iScore4 = iCount4*3 - iCount1 - iCount2 - iCount3;

				//Prepare results to be printed:
				String sFirstLabel, sSecondLabel, sThirdLabel, sFourthLabel, sFirstNumber, sSecondNumber, sThirdNumber, sFourthNumber;
				// Names and amounts go to two labels line by line, so line k of each label belongs
				// to the same player.
				sFirstLabel = tbxName1.getText() + ":\r\n";
				sSecondLabel = sFirstLabel + tbxName2.getText() + ":\r\n";
				sThirdLabel = sSecondLabel + tbxName3.getText() + ":\r\n";
				sFourthLabel = sThirdLabel + tbxName4.getText() + ":\r\n";

				lblResultsNames.setText(sFourthLabel);

				sFirstNumber = printDouble(iScore1 * dCardValue) + "\r\n";
				sSecondNumber = sFirstNumber + printDouble(iScore2 * dCardValue) + "\r\n";
				sThirdNumber = sSecondNumber + printDouble(iScore3 * dCardValue) + "\r\n";
				sFourthNumber = sThirdNumber + printDouble(iScore4 * dCardValue) + "\r\n";

				lblResults.setText(sFourthNumber);
			}
			else if(iNumPlayers == 3){
				// Same rule with three players, using the factor n - 1 = 2. For example, counts 4,
				// 1, 1 give 6, -3, -3.
				iScore1 = iCount1*2 - iCount2 - iCount3;
				iScore2 = iCount2*2 - iCount1 - iCount3;
				iScore3 = iCount3*2 - iCount1 - iCount2;

				//Print
				String sFirstLabel, sSecondLabel, sThirdLabel, sFirstNumber, sSecondNumber, sThirdNumber;
				sFirstLabel = tbxName1.getText() + ":\r\n";
				sSecondLabel = sFirstLabel + tbxName2.getText() + ":\r\n";
				sThirdLabel = sSecondLabel + tbxName3.getText() + ":\r\n";

				lblResultsNames.setText(sThirdLabel);

				sFirstNumber = printDouble(iScore1 * dCardValue) + "\r\n";
				sSecondNumber = sFirstNumber + printDouble(iScore2 * dCardValue) + "\r\n";
				sThirdNumber = sSecondNumber + printDouble(iScore3 * dCardValue) + "\r\n";

				lblResults.setText(sThirdNumber);
			}
			else if(iNumPlayers == 2){
				// For two players the rule reduces to the plain difference: counts 3 and 7 give -4
				// and 4.
				iScore1 = iCount1 - iCount2;
				iScore2 = iCount2 - iCount1;

				//Print
				String sFirstLabel, sSecondLabel, sFirstNumber, sSecondNumber;
				sFirstLabel = tbxName1.getText() + ":\r\n";
				sSecondLabel = sFirstLabel + tbxName2.getText() + ":\r\n";

				lblResultsNames.setText(sSecondLabel);

				sFirstNumber = printDouble(iScore1 * dCardValue) + "\r\n";
				sSecondNumber = sFirstNumber + printDouble(iScore2 * dCardValue) + "\r\n";

				lblResults.setText(sSecondNumber);
			}
			else{
				// With fewer than two names, the amounts are cleared and a notice is shown
				// instead.
				lblResults.setText("");

				lblResultsNames.setText(R.string.NoScore);
			}
		}
	};

	/**
	 * Returning true consumes the long press, so the plain click does not also add 1.
	 * builder.show() does not wait for the user, so the clamp and label refresh below run on the
	 * counts as they were before the dialog. The dialog writes its own result only on accept.
	 */
	private final View.OnLongClickListener btnPlus_LongClick = new View.OnLongClickListener() {
		@Override
		public boolean onLongClick(View v) {
			// Choose the correct lblCount to modify depending on the event sender:
			if(v.getId() == R.id.btnPlus1){
				lblCountToModify = lblCount1;
				// Show Dialog:
				GetNewScore(true);
			}
			else if(v.getId() == R.id.btnPlus2){
				lblCountToModify = lblCount2;
				// Show Dialog:
				GetNewScore(true);
			}
			else if(v.getId() == R.id.btnPlus3){
				lblCountToModify = lblCount3;
				// Show Dialog:
				GetNewScore(true);
			}
			else if(v.getId() == R.id.btnPlus4){
				lblCountToModify = lblCount4;
				// Show Dialog:
				GetNewScore(true);
			}

			// If as a result of inserting the card values as negative we get negative numbers,
			// set it to 0 so it doesn't mess up everything:
			if(iCount1 < 0){
				iCount1 = 0;
			}

			if(iCount2 < 0){
				iCount2 = 0;
			}

			if(iCount3 < 0){
				iCount3 = 0;
			}

			if(iCount4 < 0){
				iCount4 = 0;
			}

			// Write the labels translating the int to string, it also aligns the numbers:
			lblCount1.setText(String.format(Locale.getDefault(), "%4d", iCount1));
			lblCount2.setText(String.format(Locale.getDefault(), "%4d", iCount2));
			lblCount3.setText(String.format(Locale.getDefault(), "%4d", iCount3));
			lblCount4.setText(String.format(Locale.getDefault(), "%4d", iCount4));

			return true;
		}
	};

	/**
	 * Names are restored from the last player to the first on purpose. Setting a box's text fires
	 * its watcher, and an empty box N clears box N+1, which cascades. Loading boxes 4, 3 and 2
	 * before box 1 means an empty stored first name wipes the later ones. Loading box 1 first
	 * would let a name survive behind an empty box.
	 */
	private void loadSettings(){
		SharedPreferences sharedPref;
		String sValue;

		sharedPref = getSharedPreferences(getString(R.string.Config), Context.MODE_PRIVATE);
		sValue = sharedPref.getString(getString(R.string.p4), "");
		tbxName4.setText(sValue);
		if(!sValue.isEmpty()) {
			btnMinus4.setEnabled(true);
			btnPlus4.setEnabled(true);
			btnReset4.setEnabled(true);

			// Stored counts are the label text written in onStop, padded by "%4d" (e.g. "  12"),
			// which is why it is trimmed before parsing.
			sValue = sharedPref.getString(getString(R.string.s4), "0");
			lblCount4.setText(sValue);
			// Keep the counts also in int variables:
			iCount4 = Integer.parseInt(lblCount4.getText().toString().trim());
		}

		sValue = sharedPref.getString(getString(R.string.p3), "");
		tbxName3.setText(sValue);
		if(!sValue.isEmpty()) {
			btnMinus3.setEnabled(true);
			btnPlus3.setEnabled(true);
			btnReset3.setEnabled(true);

			sValue = sharedPref.getString(getString(R.string.s3), "0");
			lblCount3.setText(sValue);
			// Keep the counts also in int variables:
			iCount3 = Integer.parseInt(lblCount3.getText().toString().trim());

			tbxName4.setEnabled(true);
		}

		sValue = sharedPref.getString(getString(R.string.p2), "");
		tbxName2.setText(sValue);
		if(!sValue.isEmpty()) {
			btnMinus2.setEnabled(true);
			btnPlus2.setEnabled(true);
			btnReset2.setEnabled(true);

			sValue = sharedPref.getString(getString(R.string.s2), "0");
			lblCount2.setText(sValue);
			// Keep the counts also in int variables:
			iCount2 = Integer.parseInt(lblCount2.getText().toString().trim());

			tbxName3.setEnabled(true);
		}

		sValue = sharedPref.getString(getString(R.string.p1), "");
		tbxName1.setText(sValue);
		if(!sValue.isEmpty()) {
			btnMinus1.setEnabled(true);
			btnPlus1.setEnabled(true);
			btnReset1.setEnabled(true);

			sValue = sharedPref.getString(getString(R.string.s1), "0");
			lblCount1.setText(sValue);
			// Keep the counts also in int variables:
			iCount1 = Integer.parseInt(lblCount1.getText().toString().trim());

			tbxName2.setEnabled(true);
		}

		// Falls back to the tbxCardValue string resource when no card value was stored.
		sValue = sharedPref.getString(getString(R.string.CardValue), getString(R.string.tbxCardValue));
		tbxCardValue.setText(sValue);


	}

	@Override
	protected void onResume() {
		super.onResume();

		// Registers only when a sensor manager exists. onPause unregisters the same listener, so
		// shakes are detected only while the activity is in the foreground.
		if(mSensorManager != null) {
			mSensorManager.registerListener(mSensorListener,
					mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
					SensorManager.SENSOR_DELAY_UI);
		}
	}

	@Override
	protected void onPause() {
		if(mSensorManager != null) {
			mSensorManager.unregisterListener(mSensorListener);
		}
		super.onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();

		SharedPreferences sharedPref;
		SharedPreferences.Editor editor;

		// Saves the label text rather than the int fields; loadSettings parses it back. apply()
		// writes in the background.
		sharedPref = getSharedPreferences(getString(R.string.Config), Context.MODE_PRIVATE);
		editor = sharedPref.edit();


		editor.putString(getString(R.string.p1), tbxName1.getText().toString());
		editor.putString(getString(R.string.p2), tbxName2.getText().toString());
		editor.putString(getString(R.string.p3), tbxName3.getText().toString());
		editor.putString(getString(R.string.p4), tbxName4.getText().toString());

		editor.putString(getString(R.string.s1), lblCount1.getText().toString());
		editor.putString(getString(R.string.s2), lblCount2.getText().toString());
		editor.putString(getString(R.string.s3), lblCount3.getText().toString());
		editor.putString(getString(R.string.s4), lblCount4.getText().toString());

		editor.putString(getString(R.string.CardValue), tbxCardValue.getText().toString());

		editor.apply();
	}


	private void ResetAllScores(){
		// Reset all counts and labels
		iCount1 = 0;
		iCount2 = 0;
		iCount3 = 0;
		iCount4 = 0;

		lblCount1.setText(R.string.lblCount);
		lblCount2.setText(R.string.lblCount);
		lblCount3.setText(R.string.lblCount);
		lblCount4.setText(R.string.lblCount);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

	// Sensor stuff:
		mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);

		mSensorListener = new ShakeEventListener();

		// A shake sets every count to 0 and every label to the lblCount string, with no
		// confirmation.
		mSensorListener.setOnShakeListener(new OnShakeListener() {
			// Resets the scores when a couple of shakes are recognised with the device:
			public void onShake() {
				ResetAllScores();

				Toast.makeText(getApplicationContext(), R.string.ResetByShakesMessage, Toast.LENGTH_SHORT).show();
			}
		});



		// Reference to the buttons:
		btnReset1 = findViewById(R.id.btnReset1);
		btnReset2 = findViewById(R.id.btnReset2);
		btnReset3 = findViewById(R.id.btnReset3);
		btnReset4 = findViewById(R.id.btnReset4);

		btnMinus1 = findViewById(R.id.btnMinus1);
		btnMinus2 = findViewById(R.id.btnMinus2);
		btnMinus3 = findViewById(R.id.btnMinus3);
		btnMinus4 = findViewById(R.id.btnMinus4);

		btnPlus1 = findViewById(R.id.btnPlus1);
		btnPlus2 = findViewById(R.id.btnPlus2);
		btnPlus3 = findViewById(R.id.btnPlus3);
		btnPlus4 = findViewById(R.id.btnPlus4);

		// Reference to textboxes:
		tbxName1 = findViewById(R.id.tbxName1);
		tbxName2 = findViewById(R.id.tbxName2);
		tbxName3 = findViewById(R.id.tbxName3);
		tbxName4 = findViewById(R.id.tbxName4);
		tbxCardValue = findViewById(R.id.tbxCardValue);

		// Reference to score labels:
		lblCount1 = findViewById(R.id.lblCount1);
		lblCount2 = findViewById(R.id.lblCount2);
		lblCount3 = findViewById(R.id.lblCount3);
		lblCount4 = findViewById(R.id.lblCount4);

		// Associate Tags:
		lblCount1.setTag(1);
		lblCount2.setTag(2);
		lblCount3.setTag(3);
		lblCount4.setTag(4);

		// Reference to Results labels:
		lblResults = findViewById(R.id.lblResults);
		lblResultsNames = findViewById(R.id.lblResultsNames);

		// Calculate button:
		Button btnCalc = findViewById(R.id.btnCalc);

		// Setup listeners for click events: Buttons:
		btnReset1.setOnClickListener(this);
		btnReset2.setOnClickListener(this);
		btnReset3.setOnClickListener(this);
		btnReset4.setOnClickListener(this);

		btnPlus1.setOnClickListener(this);
		btnPlus2.setOnClickListener(this);
		btnPlus3.setOnClickListener(this);
		btnPlus4.setOnClickListener(this);

		btnMinus1.setOnClickListener(this);
		btnMinus2.setOnClickListener(this);
		btnMinus3.setOnClickListener(this);
		btnMinus4.setOnClickListener(this);

		// Pop up dialog to insert the score if the plus buttons are long pressed:
		btnPlus1.setOnLongClickListener(btnPlus_LongClick);
		btnPlus2.setOnLongClickListener(btnPlus_LongClick);
		btnPlus3.setOnLongClickListener(btnPlus_LongClick);
		btnPlus4.setOnLongClickListener(btnPlus_LongClick);

		// Calculate:
		btnCalc.setOnClickListener(btnCalc_Click);


		// Init labels:
		// Write the labels translating the int to string, it also aligns the numbers:
		lblCount1.setText(String.format(Locale.getDefault(), "%4d", iCount1));
		lblCount2.setText(String.format(Locale.getDefault(), "%4d", iCount2));
		lblCount3.setText(String.format(Locale.getDefault(), "%4d", iCount3));
		lblCount4.setText(String.format(Locale.getDefault(), "%4d", iCount4));


		// Only tbxName1 stays enabled. Each later box and each player's buttons open up once the
		// previous name is filled. This runs before the watchers are attached.
		setAllButtonsDisabled();

		// Detect text changes in the name textboxes:
		tbxName1.addTextChangedListener(tbxName1_Change);
		tbxName2.addTextChangedListener(tbxName2_Change);
		tbxName3.addTextChangedListener(tbxName3_Change);
		tbxName4.addTextChangedListener(tbxName4_Change);

		// This must run after the watchers are attached, so the clearing cascade applies to the
		// restored names.
		loadSettings();
	}

	/**
	 * Works on the label in lblCountToModify, which callers set before calling. With enterNewScore
	 * true, the entered number is added to that player's count; with false, it replaces the count.
	 * Nothing changes unless the user presses the accept button.
	 */
	private void GetNewScore(final boolean enterNewScore){
		AlertDialog.Builder builder = new AlertDialog.Builder(this);

		// Set the builder up for reset and plus (to calculate a number increment)
		String sMessage, sAcceptMessage;
		if(enterNewScore){
			sMessage = getString(R.string.DialogMessage);
			sAcceptMessage = getString(R.string.DialogAcceptMessage);
		}
		else{
			sMessage = getString(R.string.DialogMessageReset);
			sAcceptMessage = getString(R.string.DialogAcceptMessageReset);
		}

		builder.setTitle("");
		builder.setMessage(sMessage);

		// Enter input score:
		final EditText inputScore = new EditText(this);
		inputScore.setInputType(InputType.TYPE_CLASS_NUMBER);
		inputScore.setText("0");
		builder.setView(inputScore);

		// Accept button:
		builder.setPositiveButton(sAcceptMessage, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				int score;

				// Try casting the values entered by the user to a number (to avoid
				// app crashes in case something is entered wrong or left empty):
				try {
					// An empty or non-numeric entry fails here and falls back to adding nothing,
					// or on reset to the number currently shown in the label.
					score = Integer.parseInt(inputScore.getText().toString().trim());
				}
				catch(NumberFormatException nfe){
					// Keep the old value shown in the number label if the user didn't modify the contents
					// in the inputbox and the app crashes otherwise:
					score = enterNewScore ? 0 : Integer.parseInt(lblCountToModify.getText().toString().trim());
				}

				try{
					// Depending on the selection modify the correct variable:
					// The tag was set to 1..4 in onCreate and picks which counter to change, so
					// the tags and these cases must stay in step. Any other tag just shows 0.
					int nToModify = (Integer)lblCountToModify.getTag();

					switch(nToModify){
						case 1:
							// If accepting the new score also increment the previous, otherwise just store the new score:
							if(enterNewScore){
								iCount1 += score;
							}
							else{
								iCount1 = score;
							}
							// Show new value:
							lblCountToModify.setText(String.format(Locale.getDefault(), "%4d", iCount1));
							break;
						case 2:
							if(enterNewScore){
								iCount2 += score;
							}
							else{
								iCount2 = score;
							}
							// Show new value:
							lblCountToModify.setText(String.format(Locale.getDefault(), "%4d", iCount2));
							break;
						case 3:
							if(enterNewScore){
								iCount3 += score;
							}
							else{
								iCount3 = score;
							}
							// Show new value:
							lblCountToModify.setText(String.format(Locale.getDefault(), "%4d", iCount3));
							break;
						case 4:
							if(enterNewScore){
								iCount4 += score;
							}
							else {
								iCount4 = score;
							}
							// Show new value:
							lblCountToModify.setText(String.format(Locale.getDefault(), "%4d", iCount4));
							break;
						default:
							lblCountToModify.setText(String.format(Locale.getDefault(), "%4d", 0));
							break;
					}

				}
				catch(Exception e){
				}

			}
		});

		builder.show();
	}

	@Override
	public void onClick(View view) {
		// Get click event sender and update the player corresponding value
		// adjusting the corresponding variable:

		if(view.getId() == R.id.btnReset1){
			// The reset buttons open the replace-mode dialog. The clamp and refresh below run at
			// once, before the user answers.
			lblCountToModify = lblCount1;
			// Show Dialog:
			GetNewScore(false);
		}
		else if(view.getId() == R.id.btnReset2){
			lblCountToModify = lblCount2;
			// Show Dialog:
			GetNewScore(false);
		}
		else if(view.getId() == R.id.btnReset3){
			lblCountToModify = lblCount3;
			// Show Dialog:
			GetNewScore(false);
		}
		else if(view.getId() == R.id.btnReset4){
			lblCountToModify = lblCount4;
			// Show Dialog:
			GetNewScore(false);
		}
		else if(view.getId() == R.id.btnPlus1){
			iCount1++;
		}
		else if(view.getId() == R.id.btnPlus2){
			iCount2++;
		}
		else if(view.getId() == R.id.btnPlus3){
			iCount3++;
		}
		else if(view.getId() == R.id.btnPlus4){
			iCount4++;
		}
		else if(view.getId() == R.id.btnMinus1){
			// Decrements can go below zero; the clamp below keeps every count at 0 or more.
			iCount1--;
		}
		else if(view.getId() == R.id.btnMinus2){
			iCount2--;
		}
		else if(view.getId() == R.id.btnMinus3){
			iCount3--;
		}
		else if(view.getId() == R.id.btnMinus4){
			iCount4--;
		}

		// If as a result of subtracting according to how many cards are left we loose during the game,
		// set the values to 0 so it doesn't mess up everything:
		if(iCount1 < 0){
			iCount1 = 0;
		}

		if(iCount2 < 0){
			iCount2 = 0;
		}

		if(iCount3 < 0){
			iCount3 = 0;
		}

		if(iCount4 < 0){
			iCount4 = 0;
		}

		// Write the labels translating the int to string, it also aligns the numbers:
		lblCount1.setText(String.format(Locale.getDefault(), "%4d", iCount1));
		lblCount2.setText(String.format(Locale.getDefault(), "%4d", iCount2));
		lblCount3.setText(String.format(Locale.getDefault(), "%4d", iCount3));
		lblCount4.setText(String.format(Locale.getDefault(), "%4d", iCount4));
	}

}
