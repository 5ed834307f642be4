/*
 * Checks that the sticker pack stays locked when no billing store is connected and when a purchase
 * arrives with a signature the app refuses. Both tests start the editor through EditorRig and end
 * with assertLocked. assertLocked checks the activity's flag, the stored preference and a newly
 * built AppStorage, so a purchase that leaks into any one of the three is caught. The second test
 * registers a test purchase before the editor starts, then sends the billing update broadcast so
 * the editor's billing helper handles it.
 */
package typo.swipe.type.curve.export;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.android.billingclient.api.Purchase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import app.editor.panel.BuyDialogFragment;
import app.util.AppStorage;
import typo.swipe.type.curve.DrawTextActivity;
import typo.swipe.type.curve.R;

/** Buying the sticker pack with no store, and the purchase signature check. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BuyTest {

    @Before
    public void setUp() {
        EditorRig.setUp();
    }

    @After
    public void tearDown() {
        EditorRig.reset();
    }

    static void assertLocked(DrawTextActivity editor) {
        assertFalse(editor.stickerPurchased);
        assertFalse(EditorRig.prefs().getBoolean("key sticker purchase", false));
        // Clearing the cached instance makes getInstance build a new AppStorage from the
        // preferences, rather than return one that may hold an old flag.
        AppStorage.instance = null;
        assertFalse(AppStorage.getInstance(editor).isStickerPurchased());
    }

    @Test
    public void buyDialogWithoutAStoreSaysNotReadyAndTheLockStays() throws Exception {
        DrawTextActivity editor = EditorRig.startEditor();
        assertFalse(editor.billingHelper.ready);
        // Tab 1 shows the sticker panel, and row 1 of its category list is a locked category.
        editor.tabBar.setModelIndex(1);
        EditorRig.idle();
        // The lock of a locked category leaves its name uncovered.
        View row = editor.stickerPanel.categoriesRecycler.getChildAt(1);
        View lock = row.findViewById(R.id.fl_lock), name = row.findViewById(R.id.tv_sticker);
        // The lock must be visible and end at or above the top edge of the name, so the two do not
        // overlap.
        assertTrue(lock.getVisibility() == View.VISIBLE && lock.getBottom() <= name.getTop());
        // The buy dialog is added under the tag dialogbuy; pressing its button while the helper is
        // not ready must give the not-ready toast and change nothing.
        editor.showBuyDialog();
        EditorRig.idle();
        ((BuyDialogFragment) editor.getFragmentManager().findFragmentByTag("dialogbuy")).buyButton.performClick();
        EditorRig.idle();
        assertEquals("Your device is not ready for purchase", ShadowToast.getTextOfLatestToast());
        assertLocked(editor);
    }

    @Test
    public void aPurchaseWithABadSignatureIsRefused() throws Exception {
        // A purchase of the sticker product whose signature the app must refuse, registered before
        // the editor starts so the helper finds it when it handles the update.
        d.a.a.a.d_2.setTestPurchase(new Purchase(
                "{\"productId\":\"unlock_sticker_purchase\",\"purchaseToken\":\"t1\",\"acknowledged\":false}", "c2lnbmF0dXJl"));
        DrawTextActivity editor = EditorRig.startEditor();
        // The broadcast makes the billing helper handle purchases; the refused one must not be
        // kept in its list.
        editor.sendBroadcast(new Intent("com.android.vending.billing.PURCHASES_UPDATED"));
        EditorRig.idle();
        assertTrue(editor.billingHelper.purchases.isEmpty());
        assertLocked(editor);
    }
}
