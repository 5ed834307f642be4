// Stand-in for GMS Tasks' Task: an already finished task; listeners added are told at once.
package com.google.android.gms.tasks;

public class Task<T> {
    public Task<T> addOnCompleteListener(OnCompleteListener<T> listener) {
        // The GMS Task posts the listener to the main thread instead.
        listener.onComplete(this);
        return this;
    }
}
