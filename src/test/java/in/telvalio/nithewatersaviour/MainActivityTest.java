package in.telvalio.nithewatersaviour;

import static org.junit.Assert.assertEquals;

import android.support.design.widget.TabLayout;

import in.telvalio.nithewatersaviour.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import tankserver.TankServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private TankServer server;

    @Before
    public void setUp() throws Exception {
        server = TankHost.start(TankHost.DATA);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void opensWithToolbarAndThreeTabs() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabLayout tabs = activity.findViewById(R.id.tabs);
        assertEquals(3, tabs.getTabCount());
        TankHost.idleUntilSynced(0);
    }
}
