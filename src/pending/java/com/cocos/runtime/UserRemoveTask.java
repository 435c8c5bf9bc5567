/*
 * Removes one user's game in three steps read from a Bundle: delete the temp directory, delete the
 * working directory, then set the stored game record's state to 1 and save it. A step whose Bundle
 * key is absent is skipped. The first failing step posts a FailureDispatch to the handler and ends
 * the run. On success, a runnable posted to the handler removes this task's future from the shared
 * list and then calls the listener's onSuccess.
 */
package com.cocos.runtime;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.cocos.game.CocosGameUserManager;

import java.io.File;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public class UserRemoveTask implements Runnable {
    public boolean started = false;
    public final UserRemoveTask self = this;
    public final Handler handler;
    public final List<Future<?>> futures;
    public final Bundle args;
    public final CocosGameUserManager.UserRemoveGameListener listener;

    public UserRemoveTask(
        Handler handler,
        List<Future<?>> futures,
        Bundle args,
        CocosGameUserManager.UserRemoveGameListener listener
    ) {
        this.handler = handler;
        this.futures = futures;
        this.args = args;
        this.listener = listener;
    }

    /**
     * Calls get on each future in turn, which blocks until that future completes, and removes the
     * first one whose result is the same object as userTask.
     */
    public static void removeFuture(UserRemoveTask task, UserRemoveTask userTask) {
        List<Future<?>> list = task.futures;
        for (Future<?> future : list) {
            try {
                UserRemoveTask value = (UserRemoveTask) future.get();
                if (value == userTask) {
                    // Leaving the loop right after the remove keeps a fail-fast list iterator from
                    // throwing ConcurrentModificationException.
                    list.remove(future);
                    break;
                }
            } catch (ExecutionException | InterruptedException e) {
                // A future that fails or is interrupted is logged and skipped, and the search
                // continues.
                Log.e("rt_user_remove_task", e.getMessage());
            }
        }
    }

    @Override
    public void run() {
        this.started = true;
        String path = null;
        path = this.args.getString("rt_user_game_temp_path");
        if (path != null) {
            File file = new File(path);
            // Returning after posting the failure means the later deletions and the record update
            // never run, and onSuccess is not called.
            if (!FileUtils.delete(file)) {
                Throwable error = new Throwable("temp dir delete failure");
                handler.post(new FailureDispatch(this, error));
                return;
            }
        }
        path = this.args.getString("rt_user_game_working_path");
        if (path != null) {
            File file = new File(path);
            if (!FileUtils.delete(file)) {
                Throwable error = new Throwable("user dir delete failure");
                handler.post(new FailureDispatch(this, error));
                return;
            }
        }
        String userId = null;
        userId = this.args.getString("rt_user_id");
        String gameId = null;
        gameId = this.args.getString("rt_user_game_id");
        // Both ids are needed for the lookup; if no matching game is found, the run still counts
        // as a success.
        if (userId != null && gameId != null) {
            UserGame game = UserGameStore.findGame(userId, gameId);
            if (game != null) {
                game.state = 1;
                if (!UserGameStore.update(game)) {
                    Throwable error = new Throwable("game remove failure");
                    handler.post(new FailureDispatch(this, error));
                    return;
                }
            }
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                // self is this outer task, so it searches its own futures list for the future that
                // produced it.
                UserRemoveTask.removeFuture(self, self);
                self.listener.onSuccess();
            }
        });
    }
}
