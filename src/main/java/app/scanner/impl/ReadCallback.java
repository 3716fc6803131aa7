/*
 * Callback for a finished gallery read, chosen by kind. Kind 0 finishes a PickerSession's read;
 * other kinds hand the result to a GalleryHost callback by posting a Dispatch to the host's
 * handler.
 */
package app.scanner.impl;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import tasks.Dispatch;

public final class ReadCallback implements Function1 {
    public final int kind;
    public final Object first;
    public final Object second;

    public ReadCallback(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                PickerSession session = (PickerSession) this.first;
                ReadState read = (ReadState) this.second;
                GalleryResult readResult = (GalleryResult) obj;
                // getClass() makes a null result throw NullPointerException here.
                readResult.getClass();
                // Only the still-active read may answer: a read that was replaced or already
                // cleared is ignored, and the winner cancels the pending timeout before completing
                // the request.
                if (session.activeRead == read) {
                    Function0 cancelScan = read.scanCancel;
                    if (cancelScan != null) {
                        cancelScan.invoke();
                    }
                    session.activeRead = null;
                    session.completeRequest(read.generation, readResult);
                }
                break;
            default:
                GalleryHost holder = (GalleryHost) this.first;
                Function1 callback = (Function1) this.second;
                GalleryResult result = (GalleryResult) obj;
                result.getClass();
                holder.handler.post(new Dispatch(4, callback, result));
                break;
        }
        return Unit.INSTANCE;
    }
}
