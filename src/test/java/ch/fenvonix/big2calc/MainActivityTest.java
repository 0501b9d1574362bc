package ch.fenvonix.big2calc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private MainActivity activity;

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	private String text(int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static String count(int n) {
		return String.format(Locale.getDefault(), "%4d", n);
	}

	@Test
	public void startsWithOnlyTheFirstNameBoxEnabled() {
		assertTrue(activity.findViewById(R.id.tbxName1).isEnabled());
		int[] later = {R.id.tbxName2, R.id.tbxName3, R.id.tbxName4,
				R.id.btnReset1, R.id.btnMinus1, R.id.btnPlus1, R.id.btnPlus4};
		for(int id : later){
			assertFalse(activity.findViewById(id).isEnabled());
		}
		for(int id : new int[]{R.id.lblCount1, R.id.lblCount2, R.id.lblCount3, R.id.lblCount4}){
			assertEquals(count(0), text(id));
		}
		assertEquals(activity.getString(R.string.tbxCardValue), text(R.id.tbxCardValue));
	}
}
