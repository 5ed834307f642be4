/*
 * Covers saving the editor's state as a draft in myData.json under the app's files directory,
 * leaving the editor through the back dialog, reopening the draft from the home screen's continue
 * button, and failing cleanly on a missing or unreadable draft. saveDraft and reopen press the
 * same buttons a user does: Done, then the draft button of the export dialog, and continue on the
 * home screen, which must start the editor in mode 1. The draft is deleted before each save, so
 * waiting for a non-empty file proves this save wrote it. The reopened editor's layers, sticker,
 * filter, adjustments and shape are then compared with what was set before saving.
 */
package typo.swipe.type.curve.export;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.SeekBar;

import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileWriter;
import java.io.InputStreamReader;

import app.curve.text.editor.view.text.DragTextView;
import app.curve.text.editor.view.text.ShapeTextView;
import app.editor.panel.ExportDialogFragment;
import app.editor.panel.SaveDialogFragment;
import app.filter.model2.FilterContainer;
import typo.swipe.type.curve.DrawTextActivity;
import typo.swipe.type.curve.MainActivity;
import typo.swipe.type.curve.R;

/** Save a draft and leave, continue a draft, and the missing or bad draft. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DraftTest {
    /**
     * Where the draft is written; set in setUp because the files directory comes from the
     * Robolectric application.
     */
    File draft;

    @Before
    public void setUp() {
        EditorRig.setUp();
        draft = new File(EditorRig.context().getFilesDir(), "myData.json");
    }

    @After
    public void tearDown() {
        EditorRig.reset();
    }

    void saveDraft(DrawTextActivity editor) throws Exception {
        // Deleting first gives the wait below its meaning: a length above zero can only come from
        // this save, not from an earlier one.
        draft.delete();
        editor.findViewById(R.id.vi_done_in_home).performClick();
        EditorRig.idle();
        ((ExportDialogFragment) editor.getFragmentManager().findFragmentByTag("export")).draftButton.performClick();
        // The draft appears later, so this polls until the file has content or EditorRig's ten
        // second limit runs out.
        EditorRig.idleUntil(() -> draft.length() > 0);
    }

    SaveDialogFragment back(DrawTextActivity editor) {
        // Back in the editor must add the save dialog under the tag title; the tests press its ok
        // and cancel buttons.
        editor.onBackPressed();
        EditorRig.idle();
        return (SaveDialogFragment) editor.getFragmentManager().findFragmentByTag("title");
    }

    /** Opens the draft from the home screen's continue button. */
    DrawTextActivity reopen() throws Exception {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.continueButton.performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        // Extra "0" carries the mode: 1 makes the editor load the draft, and 0, as EditorRig uses
        // it, starts on a new photo.
        assertEquals(1, intent.getExtras().getInt("0"));
        DrawTextActivity editor = Robolectric.buildActivity(DrawTextActivity.class, intent).setup().get();
        // The editor makes gpuImageView visible once the picture is shown, so after this wait the
        // reopened state can be read.
        EditorRig.idleUntil(() -> editor.gpuImageView.getVisibility() == android.view.View.VISIBLE);
        return editor;
    }

    @Test
    public void draftIsWrittenAndBackOffersSaveAndGoHomeOrLeaveWithoutSaving() throws Exception {
        DrawTextActivity editor = EditorRig.startEditor();
        saveDraft(editor);
        assertFalse(editor.isFinishing());

        draft.delete();
        // Ok in the back dialog must start the home screen with FLAG_ACTIVITY_CLEAR_TASK, so the
        // editor is not left beneath it.
        back(editor).okButton.performClick();
        EditorRig.idleUntil(() -> shadowOf(editor).peekNextStartedActivity() != null);
        Intent home = shadowOf(editor).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);

        draft.delete();
        DrawTextActivity other = EditorRig.startEditor();
        // Cancel must finish the editor, start nothing and leave no draft file behind.
        back(other).cancelButton.performClick();
        EditorRig.idle();
        assertTrue(other.isFinishing());
        assertNull(shadowOf(other).getNextStartedActivity());
        assertFalse(draft.exists());
    }

    @Test
    public void draftReopensWithLayersStickerFilterAdjustmentsAndShape() throws Exception {
        DrawTextActivity editor = EditorRig.startEditor();
        // Draws on text layer 0, adds a second layer and draws on that too, so the saved draft
        // holds two layers with paths.
        ExportShareTest.drawLine(editor.getTextView(0));
        editor.findViewById(R.id.rl_add_new_text).performClick();
        ExportShareTest.drawLine(editor.getTextView(1));
        editor.loadSticker("sticker_free", "star.png", false, 0);
        // Reads the filter list from res/raw/data with Gson so that filter 2 can be applied by its
        // index.
        FilterContainer filters = new Gson().fromJson(new InputStreamReader(editor.getResources().openRawResource(R.raw.data)), FilterContainer.class);
        editor.applyFilterByIndex(filters.getFilters().get(2), 2, false);
        editor.applyFilterAdjust("contrast", new jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter(1.2F), 70);
        // The number of quads in layer 0's path is kept, to compare with the reopened layer.
        int quads = editor.getTextView(0).getmPathQuadDataList().size();
        saveDraft(editor);

        DrawTextActivity again = reopen();
        // the saved photo comes back at its own size and colour
        Bitmap photo = ((BitmapDrawable) again.baseImageView.getDrawable()).getBitmap();
        // The photo EditorRig wrote is 300 by 200 in PHOTO_COLOR; the draft must bring it back
        // unscaled, and near allows for the colour's JPEG loss.
        assertEquals(300, photo.getWidth());
        assertEquals(200, photo.getHeight());
        assertTrue(ExportShareTest.near(photo.getPixel(150, 100), EditorRig.PHOTO_COLOR));
        assertEquals(2, again.textViews.size());
        DragTextView layer = again.textViews.get(0);
        assertEquals(quads, layer.getmPathQuadDataList().size());
        assertEquals("star.png", again.editorState.getStickerList().get(0).getStickerName());
        assertEquals(1, ((app.curve.text.editor.view.sticker.StickerView) again.stickerView).stickerList.size());
        // The state keeps the filter's position and the contrast's progress value 70, not the
        // filter strength 1.2 passed to the contrast filter.
        assertEquals(2, again.editorState.getPositionFilter());
        assertEquals(70, again.editorState.getContrast(), 0.01);

        // Leaving draw mode and confirming the text on shape 3 makes the second save hold shape
        // text, which must reopen out of draw mode with shape 3 selected and the same text.
        again.textEditText.setText("Shape text");
        again.setDrawMode(false);
        again.confirmTextAt(3, false);
        saveDraft(again);
        DrawTextActivity shaped = reopen();
        assertFalse(shaped.drawMode);
        ShapeTextView shape = (ShapeTextView) shaped.currentShapeView;
        assertEquals(shape.shapes.get(3), shape.selectedShape);
        assertEquals("Shape text", shaped.textEditText.getText().toString());
    }

    @Test
    public void adjustmentsWithoutAFilterComeBackOnTheAdjustBars() throws Exception {
        DrawTextActivity editor = EditorRig.startEditor();
        // An adjustment alone, with no filter: contrast progress 20 must come back on the contrast
        // seek bar of tab 3.
        editor.applyFilterAdjust("contrast", new jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter(0.52F), 20);
        saveDraft(editor);

        DrawTextActivity again = reopen();
        again.tabBar.setModelIndex(3);
        EditorRig.idle();
        assertEquals(20, ((SeekBar) again.findViewById(R.id.sb_contrast)).getProgress());
    }

    @Test
    public void missingOrBadDraftGivesAToastGoesHomeAndClearsTheDraft() throws Exception {
        // Two cases in one loop: null deletes the draft file, and the other value writes a file
        // that is not valid JSON.
        for (String content : new String[]{null, "{not json"}) {
            if (content == null) {
                draft.delete();
            } else {
                try (FileWriter writer = new FileWriter(draft)) {
                    writer.write(content);
                }
            }
            // Mode 1 asks for the draft, so both cases must toast the loading error, start the
            // home screen, finish the editor and delete any draft file.
            DrawTextActivity editor = Robolectric.buildActivity(DrawTextActivity.class, EditorRig.editorIntent(1)).setup().get();
            EditorRig.idle();
            assertEquals("Loading history error", ShadowToast.getTextOfLatestToast());
            assertEquals(MainActivity.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
            assertTrue(editor.isFinishing());
            assertFalse(draft.exists());
        }
    }
}
