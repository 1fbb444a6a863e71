/*
 * Serves two callers through one target-and-int pair. As an accessibility command it asks a
 * SideSheetBehavior to move to the state held in kind. As a remote dispatcher it forwards kind,
 * the worker and the callback to RemoteListenableWorker.a. The target must have the type the
 * invoked interface expects, or the cast fails.
 */
package app.sidesheet;

import android.os.RemoteException;
import android.view.View;
import android.view.ViewParent;

import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityViewCommand;
import androidx.work.multiprocess.IListenableWorkerImpl;
import androidx.work.multiprocess.IWorkManagerImplCallback;
import androidx.work.multiprocess.RemoteDispatcher;
import androidx.work.multiprocess.RemoteListenableWorker;

import com.google.android.material.sidesheet.SideSheetBehavior;

import java.lang.ref.Reference;

public final class StateCommand implements AccessibilityViewCommand, RemoteDispatcher {
    public final Object target;
    public final int kind;

    public StateCommand(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void execute(Object instance, IWorkManagerImplCallback callback) throws RemoteException {
        IListenableWorkerImpl worker = (IListenableWorkerImpl)instance;
        RemoteListenableWorker.a((RemoteListenableWorker)this.target, this.kind, worker, callback);
    }

    @Override
    public boolean perform(View view, CommandArguments arguments) {
        SideSheetBehavior sheetBehavior = (SideSheetBehavior)this.target;
        int state = this.kind;
        // States 1 and 2 throw IllegalArgumentException before anything changes, as the message
        // says they are not to be set from outside.
        if (state == 1 || state == 2) {
            String stateName;
            if (state == 1) {
                stateName = "DRAGGING";
            } else {
                stateName = "SETTLING";
            }

            throw new IllegalArgumentException("STATE_" + stateName + " should not be set externally.");
        }

        Reference viewRef = sheetBehavior.s;
        if (viewRef != null && viewRef.get() != null) {
            View sheetView = (View)sheetBehavior.s.get();
            DispatchRunnable settle = new DispatchRunnable(sheetBehavior, state, 0);
            ViewParent parent = sheetView.getParent();
            // With a live view, settling is posted to run after the pending layout when the parent
            // has requested layout and the view is attached; otherwise it runs at once. With no
            // view, only the behavior's a(state) is called, and the command still reports success.
            if (parent != null && parent.isLayoutRequested() && ViewCompat.isAttachedToWindow(sheetView)) {
                sheetView.post(settle);
            } else {
                settle.run();
            }
        } else {
            sheetBehavior.a(state);
        }

        return true;
    }
}
