package jsg.garvania.hidefile.features.passwordsetting;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import org.robolectric.RuntimeEnvironment;
import com.example.preference.AppPreferences;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import state.PasswordMismatchReason;

/** Set PIN: a mismatching second entry shows the error and the retry stores the PIN. */
@RunWith(RobolectricTestRunner.class)
public class PasswordSettingViewModelTest {
    @Test
    public void mismatchShowsErrorThenRetryStoresPin() {
        Application app = RuntimeEnvironment.getApplication();
        AppPreferences prefs = new AppPreferences(app);
        PasswordSettingViewModel vm = new PasswordSettingViewModel(prefs, app);
        vm.setSetupMode(true);
        vm.onPasswordEntered("1234");
        assertEquals(PasswordMismatchReason.PASSWORD_CONFIRM, vm.getStateFlow().getValue());
        vm.onPasswordEntered("1243");
        assertEquals(PasswordMismatchReason.PASSWORD_NOT_THE_SAME_FIRST, vm.getStateFlow().getValue());
        assertEquals("", prefs.getPassword());
        vm.onPasswordEntered("1234");
        assertEquals("1234", new AppPreferences(app).getPassword());
    }
}
