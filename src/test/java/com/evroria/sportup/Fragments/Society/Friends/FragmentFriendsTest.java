/*
 * Exercises friendship requests end to end against the server fixture. Bob and Carl each send Anna
 * a request; in her app the request panel is opened, Bob is confirmed and Carl rejected, and each
 * sender must receive the matching answer type. The Friends holders must then list Bob as accepted
 * and Carl as declined. On the Society tab the friend list hides its empty background, and
 * removing Bob from his row menu sends Bob an abort and empties the accepted map.
 */
package com.evroria.sportup.Fragments.Society.Friends;

import static com.evroria.sportup.server.ServerFixture.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.PopupMenu;

import com.evroria.sportup.Fragments.Society.SocietyFragment;
import com.evroria.sportup.MainActivity;
import com.evroria.sportup.Objects.Friends;
import com.evroria.sportup.R;
import com.evroria.sportup.TestApp;
import com.evroria.sportup.server.ServerFixture;
import com.google.android.material.tabs.TabLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPopupMenu;

import java.util.Set;

import ru.dranotra.italk.webrtc.objects.enums.ESendData;
import ru.dranotra.italk.webrtc.objects.enums.ETakeData;
import ru.dranotra.italk.webrtc.objects.incoming.IncomingFriendship;
import ru.dranotra.italk.webrtc.objects.payload.friendship.FriendshipEvent;

/** Requests answered on the request panel, and the friend list of the Society tab. */
@RunWith(RobolectricTestRunner.class)
public class FragmentFriendsTest {
    @Rule
    public final ServerFixture net = new ServerFixture();

    /**
     * Sends a friendship request of type make from one peer to the other through the server.
     */
    private static void ask(ServerFixture.Peer from, ServerFixture.Peer to) {
        IncomingFriendship f = new IncomingFriendship();
        f.setToUserUuid(to.user.getUuid());
        f.setType("make");
        from.send(ESendData.FRIENDSHIP_REQUEST, null, f);
    }

    /**
     * Waits for the next friendship event this peer receives and returns its new type, such as
     * make, decline or abort.
     */
    private static String answer(ServerFixture.Peer to) {
        return ServerFixture.read(to.next(ETakeData.FRIENDSHIP_EVENT, null), FriendshipEvent.class).getNewType();
    }

    @Test
    public void requestsAreConfirmedOrRejectedAndAFriendRemoved() throws Exception {
        ServerFixture.Peer bob = net.user("bob@example.org", "Bob");
        ServerFixture.Peer carl = net.user("carl@example.org", "Carl");
        ServerFixture.Peer anna = net.user("anna@example.org", "Anna");
        MainActivity app = net.app(anna, null).get();
        ask(bob, anna);
        ask(carl, anna);
        // Waits until both incoming requests are held before the panel is built from them.
        await(() -> Friends.request.size() == 2);

        // The request panel is added straight over the activity content and committed at once, so
        // its rows can be clicked right after.
        app.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new FragmentRequest()).commitNow();
        ServerFixture.row(app, R.id.name, "Bob").findViewById(R.id.confirm).performClick();
        ServerFixture.row(app, R.id.name, "Carl").findViewById(R.id.reject).performClick();
        // Confirming answers the sender with make, and rejecting answers with decline.
        assertEquals("make", answer(bob));
        assertEquals("decline", answer(carl));
        await(() -> Friends.accepted.keySet().equals(Set.of(bob.user.getUuid())) && Friends.declined.containsKey(carl.user.getUuid()));

        // Tab 1 of the main screen is Society; inside it the tab at index 2 holds the friend list.
        SocietyFragment society = TestApp.tab(app, 1, SocietyFragment.class);
        ((TabLayout) society.requireView().findViewById(R.id.tabLayout)).getTabAt(2).select();
        View bobsRow = ServerFixture.row(app, R.id.name, "Bob");
        // one friend is enough to hide the empty-list background
        assertEquals(View.INVISIBLE, TestApp.find(app.getSupportFragmentManager(), FragmentFriends.class).requireView().findViewById(R.id.empty).getVisibility());
        // The more button opens a popup menu; its click listener is called directly with the
        // remove item, whose id comes from the fragment's companion object.
        bobsRow.findViewById(R.id.more).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(FragmentFriends.Companion.getID_REMOVE()));
        // Removing a friend sends that friend an abort.
        assertEquals("abort", answer(bob));
        await(Friends.accepted::isEmpty);
    }
}
