/*
 * Ties a save-task callback to the ExportListener that started the export, so later steps reach
 * the editor through it.
 */
package app;

import app.share.SaveImageTask;

/**
 * The save callback of an export; ScanCompleteListener reaches the editor through owner.
 */
public class ShareCallbackImpl implements SaveImageTask.SaveCallback {
    public final ExportListener owner;

    public ShareCallbackImpl(ExportListener owner) {
        this.owner = owner;
    }
}
