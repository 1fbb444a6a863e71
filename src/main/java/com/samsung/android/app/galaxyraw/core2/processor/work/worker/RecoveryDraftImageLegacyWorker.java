/*
 * Recovers images left behind in the top level of FileUtils.galaxyrawDir, which are found through
 * marker files whose names match a fixed regex. Each marker's "||"-separated text is parsed into a
 * DraftImageFileInfo. Unless the MediaStore DATA column shows the image is gone or stored outside
 * that directory, the draft file is moved to a fresh result path and scanned. Each marker is
 * deleted once handled, and each parsed draft path is deleted five seconds later on a daemon
 * timer. The worker only forwards doWork and onStopped to a nested Logic, which can also be built
 * without WorkerParameters.
 */
package com.samsung.android.app.galaxyraw.core2.processor.work.worker;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.annotation.NonNull;
import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.samsung.android.app.galaxyraw.core2.container.DraftImageFileInfo;
import com.samsung.android.app.galaxyraw.core2.processor.PostProcessDBHelper;
import com.samsung.android.app.galaxyraw.core2.processor.util.PLog;
import com.samsung.android.app.galaxyraw.core2.processor.util.SDCardStorageVolManager;
import com.samsung.android.app.galaxyraw.core2.processor.work.PostProcessorWork;
import com.samsung.android.app.galaxyraw.core2.util.CLog;
import com.samsung.android.app.galaxyraw.core2.util.FileUtils;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.InvalidPathException;
import java.nio.file.Path;
import java.nio.file.PathMatcher;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.nio.file.StandardOpenOption;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class RecoveryDraftImageLegacyWorker extends Worker {
    private static final CLog.Tag TAG = new CLog.Tag("RecoveryDraftImageLegacyWorker");

    private final PostProcessorWork.Logic mLogic;

    public RecoveryDraftImageLegacyWorker(@NonNull Context context,
                                          @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
        mLogic = new Logic(context, workerParams);
    }

    public static class Logic extends PostProcessorWork.Logic {
        /**
         * Delay in milliseconds before removeRealDraftImage deletes a draft path; the deletion
         * runs on mTimer's thread, not on the worker's thread.
         */
        private static final int REAL_DRAFT_IMAGE_DELETE_DELAY_MILLIS = 5000; // 5 sec

        /**
         * A daemon timer (argument true), so pending deletions do not keep the JVM alive; one
         * timer serves every delayed deletion of this Logic.
         */
        private final Timer mTimer;
        /**
         * A "regex:" matcher uses java.util.regex and must match the whole file name,
         * case-sensitively: the name has to begin with the literal prefix and end in .jpg or
         * .jpeg.
         */
        private final PathMatcher mFakeDraftImageFileMatcher;

        /**
         * Passes null WorkerParameters to the base Logic, so this Logic can run without a
         * WorkManager worker.
         */
        public Logic(@NonNull Context context) {
            super(context, null);
            mTimer = new Timer(true);
            mFakeDraftImageFileMatcher = FileSystems.getDefault()
                    .getPathMatcher("regex:^(!@#\\$%\\^).+\\.(jpg|jpeg)$");
        }

        public Logic(@NonNull Context context, @NonNull WorkerParameters workerParams) {
            super(context, workerParams);
            mTimer = new Timer(true);
            mFakeDraftImageFileMatcher = FileSystems.getDefault()
                    .getPathMatcher("regex:^(!@#\\$%\\^).+\\.(jpg|jpeg)$");
        }

        public static boolean isNotDirectory(Path path) {
            return !Files.isDirectory(path);
        }

        /**
         * Only the last name element is tested, so the directory part of the path never affects
         * the match.
         */
        private boolean matchesFakeDraftFileName(Path path) {
            return mFakeDraftImageFileMatcher.matches(path.getFileName());
        }

        public static void logScanSuccess(String usage, Uri scannedUri) {
            PLog.i(TAG, usage + " - " + scannedUri + " was scanned successfully.");
        }

        /**
         * True means "skip recovery, treat as done" and false means "try recovery". A null URI
         * gives false, a null DATA value gives true, DATA under galaxyrawDir gives false, DATA
         * anywhere else gives true, and an unparsable DATA path falls through to false.
         */
        private boolean checkIfCompleteImage(DraftImageFileInfo draftInfo) {
            Uri imageMediaUri = draftInfo.uri;
            if (imageMediaUri != null) {
                String secMpData = PostProcessDBHelper.getSingleColumnDataFromUri(getApplicationContext(),
                        imageMediaUri, MediaStore.MediaColumns.DATA, String.class);

                if (secMpData == null) {
                    PLog.i(TAG, "checkIfCompleteImage : skip recovery for resultImageFile(%s), removed on SecMP DB",
                            draftInfo.finalPath);
                    return true; // this draft image file may be deleted by user, just return success.
                } else {
                    try {
                        final Path secMpDataPath = Paths.get(secMpData);
                        // Path.startsWith compares whole name elements, so "/a/galaxyrawX" does
                        // not start with "/a/galaxyraw".
                        if (secMpDataPath.startsWith(FileUtils.galaxyrawDir)) {
                            return false; // this draft image file is recoverable.
                        } else {
                            PLog.i(TAG, "checkIfCompleteImage : skip recovery for resultImageFile(%s), complete path", secMpData);
                            return true;
                        }
                    } catch (InvalidPathException ignored) {
                        // nothing to do.
                    }
                }
            }
            // Reached with a null URI or an unparsable DATA path; both lead the caller to attempt
            // recovery.
            return false;
        }

        /**
         * Move draftImageFile file to resultImageFile path and do scan file.
         *
         * @param draftImagePath realDraftImageFilePath
         * @param newImagePath resultImageFilePath_refreshed
         */
        private void moveDraftImageFileToResultFilePathAndScan(Path draftImagePath, Path newImagePath) {
            try {
                // REPLACE_EXISTING overwrites whatever already sits at the target path.
                FileUtils.moveFile(draftImagePath, newImagePath,
                        StandardCopyOption.REPLACE_EXISTING);

                // Null MIME types let the scanner infer the type; the completion callback receives
                // the scanned path and URI and only logs them.
                MediaScannerConnection.scanFile(getApplicationContext(),
                        new String[]{newImagePath.toString()}, null,
                        Logic::logScanSuccess);
            } catch (Exception ignoreException) {
                PLog.e(TAG, "moveDraftImageFileToResultPathAndScan is failed : " + ignoreException);
            }
        }

        /**
         * Parse fakeDraftImage file.
         * The structure of fake draft image file is<p>
         * "...||...||realDraftImageFilePath||resultImageFilePath||...||SecMpUri"<p>
         *
         * @param fakeDraftImageFilePath file path
         * @param fileContents file contents
         * @return DraftImageFileInfo or null if parsing fails
         */
        private DraftImageFileInfo parseFakeDraftImageFileContents(Path fakeDraftImageFilePath,
                                                                   ByteBuffer fileContents) {
            // array() decodes the whole backing array; this works because readFakeDraftImageFile
            // allocates a heap buffer of exactly the file's size.
            String strContents = new String(fileContents.array(), StandardCharsets.UTF_8);
            final String[] contentArr;
            try {
                // Splits on the literal "||", and String.split drops trailing empty fields; for
                // example, "a||b||/d/x.jpg||/r/y.jpg" gives 4 fields, with the draft path at index
                // 2 and the result path at index 3.
                contentArr = strContents.split("\\|\\|");
                if (contentArr.length < 4) {
                    PLog.e(TAG, "parseFakeDraftImageFileContents is failed : "
                            + "raw string(%s) has a invalid form, contents length %d is less than 4",
                            strContents, contentArr.length);
                    return null;
                }
            } catch (Exception e) {
                PLog.e(TAG, "parseFakeDraftImageFileContents is failed : "
                        + "raw string(%s) has a invalid form, %s", strContents, e.toString());
                return null;
            }

            Path realDraftImageFilePath;
            try {
                realDraftImageFilePath = Paths.get(contentArr[2]);
            } catch (InvalidPathException e) {
                PLog.e(TAG, "parseFakeDraftImageFileContents is failed : "
                        + "can't get realDraftImageFile path, " + e);
                return null;
            }

            Path resultImageFilePath;
            try {
                resultImageFilePath = Paths.get(contentArr[3]);
            } catch (InvalidPathException e) {
                PLog.e(TAG, "parseFakeDraftImageFileContents is failed : "
                        + "can't get resultImageFile path, " + e);
                // The draft path is already known, so it is deleted immediately; the marker itself
                // is deleted by the caller's finally block.
                FileUtils.deleteFiles(realDraftImageFilePath);
                return null;
            }

            Uri secMpUri = null;
            // The URI is read only when at least six fields exist; fields 0, 1 and 4 are never
            // read.
            if (contentArr.length > 5) {
                secMpUri = Uri.parse(contentArr[5]);
            }
            return new DraftImageFileInfo(secMpUri, realDraftImageFilePath, resultImageFilePath);
        }

        /**
         * Read fakeDraftImage file contents.
         *
         * @param fakeDraftImageFilePath filePath
         * @return fakeDraftImage file bytes, or null if fails.
         */
        private ByteBuffer readFakeDraftImageFile(Path fakeDraftImageFilePath) {
            try (FileChannel channel = FileChannel.open(fakeDraftImageFilePath,
                    StandardOpenOption.READ)) {
                // An empty file has nothing to parse, so it returns null before any buffer is
                // allocated.
                if (channel.size() < 1L) {
                    // if we can't distinguish file contents, just return
                    PLog.e(TAG, "readFakeDraftImageFile is failed : file size is zero");
                    return null;
                }
                ByteBuffer buffer = ByteBuffer.allocate((int) channel.size());
                int readBytes = channel.read(buffer);
                // Keeps reading until read returns 0 (buffer full) or -1 (end of file), because a
                // single read may fill only part of the buffer.
                while (readBytes > 0) {
                    readBytes = channel.read(buffer);
                }
                // Resets the position to 0 after filling; the parser reads through array(), which
                // ignores the position.
                buffer.rewind();
                return buffer;
            } catch (Exception e) {
                // Any exception, for example the file vanishing, ends in a null return; the
                // caller's finally block deletes the marker either way.
                PLog.e(TAG, "readFakeDraftImageFile is failed : remove fakeDraftImageFile(%s), %s",
                        fakeDraftImageFilePath, e.toString());
            }
            return null; // read fail
        }

        /**
         * Recovery and remove draftImageFile file.
         * <p>
         * Unless the image is already complete, it moves realDraftImageFile to the refreshed
         * resultImageFile path and scans new resultImageFile. realDraftImageFile is always
         * removed after a delay.
         *
         * @param draftImage fake draft image file info instance
         * @return true if the image is already complete or the recovery succeeded
         */
        private boolean recoveryAndRemoveDraftImageFile(DraftImageFileInfo draftImage) {
            // Only true lets the marker count as recovered. The finally block schedules deletion
            // of draftPath on every exit, including the early return for an already complete
            // image.
            PLog.i(TAG, "recoveryAndRemoveDraftImageFile E");

            try {
                // check complete image
                if (checkIfCompleteImage(draftImage)) {
                    return true;
                }

                Path realDraftImageFilePath = draftImage.draftPath;
                try {
                    // A zero-length draft cannot be recovered; it still reaches the finally block
                    // and is scheduled for deletion.
                    if (Files.size(realDraftImageFilePath) < 1L) {
                        PLog.e(TAG, "recoveryAndRemoveDraftImageFile is failed : "
                                + "invalid realDraftImageFile(%s), file size is less than 1", realDraftImageFilePath);
                        return false;
                    }
                } catch (Exception e) {
                    // Files.size throws when the draft is missing or unreadable; the media entry
                    // is then passed to invalidateSecMp when a URI exists.
                    PLog.e(TAG, "recoveryAndRemoveDraftImageFile is failed : "
                            + "invalid realDraftImageFile(%s), %s", draftImage.draftPath, e.toString());
                    if (draftImage.uri != null) {
                        PostProcessDBHelper.invalidateSecMp(getApplicationContext(), draftImage.uri);
                    } else {
                        PLog.e(TAG, "recoveryAndRemoveDraftImageFile is failed : secMPUri is null");
                    }
                    return false;
                }

                final Path resultImageFilePath = draftImage.finalPath;
                final Uri secMPUri = draftImage.uri;

                // Without a URI the draft is still moved and scanned, but the method reports
                // false, so doWork ends in failure.
                if (secMPUri == null) {
                    PLog.e(TAG, "recoveryAndRemoveDraftImageFile is failed : secMPUri is null");

                    Path resultImageFilePath_refreshed = refreshResultImageFilePath(
                            realDraftImageFilePath, resultImageFilePath);
                    if (resultImageFilePath_refreshed != null) {
                        moveDraftImageFileToResultFilePathAndScan(realDraftImageFilePath,
                                resultImageFilePath_refreshed);
                    } else {
                        PLog.e(TAG, "recoveryAndRemoveDraftImageFile is failed : "
                                + "can't get refreshed resultImageFilePath");
                    }
                    // The method returns false even after a successful move in this branch.
                    return false;
                } else { // secMPUri is not null

                    // If the draft path has no dot, this returns null and the entry goes to
                    // invalidateSecMp instead of being moved.
                    final Path resultImageFilePath_refreshed = refreshResultImageFilePath(
                            realDraftImageFilePath, resultImageFilePath);

                    if (resultImageFilePath_refreshed == null) {
                        PLog.e(TAG, "recoveryAndRemoveDraftImageFile is failed : "
                                + "can't get refreshed resultImageFilePath");

                        PostProcessDBHelper.invalidateSecMp(getApplicationContext(), secMPUri);
                        return false;
                    } else {
                         // On failure the entry is invalidated first, then the move (if not yet
                         // done) and scan are retried through MediaScannerConnection.
                         boolean moved = false;
                         try {
                             // move draftImageFile to the refreshed result path.
                             FileUtils.moveFile(realDraftImageFilePath, resultImageFilePath_refreshed,
                                     StandardCopyOption.REPLACE_EXISTING);
                             // Set only after the move succeeds, so the catch block knows whether
                             // to redo the move or only the scan.
                             moved = true;

                             // scan result image file: update to secMP db.
                             PostProcessDBHelper.scanFile(getApplicationContext(),
                                     resultImageFilePath_refreshed.toFile());

                             PLog.i(TAG, "recoveryAndRemoveDraftImageFile : recovery is done "
                                     + "for resultImageFile(%s)", resultImageFilePath_refreshed);
                         } catch (Exception e) {
                             PLog.e(TAG, "recoveryAndRemoveDraftImageFile is failed : " + e);

                             PostProcessDBHelper.invalidateSecMp(getApplicationContext(), secMPUri);
                             if (moved) {
                                 MediaScannerConnection.scanFile(getApplicationContext(),
                                         new String[]{resultImageFilePath_refreshed.toString()}, null,
                                         Logic::logScanSuccess);
                             } else {
                                 moveDraftImageFileToResultFilePathAndScan(realDraftImageFilePath, resultImageFilePath_refreshed);
                             }
                             return false;
                         }
                     }
                }

                // Reached only after a successful move and a successful
                // PostProcessDBHelper.scanFile.
                return true;
            } finally {
                // delete realDraftImageFile
                removeRealDraftImage(draftImage.draftPath);
                PLog.i(TAG, "recoveryAndRemoveDraftImageFile X");
            }
        }

        /**
         * Runs read, parse and recover in that order and stops at the first null or false. The
         * finally block deletes the marker on every outcome, so each marker is processed at most
         * once.
         */
        private boolean recoveryDraftImageFile(Path fakeDraftImageFilePath) {
            try {
                ByteBuffer fileData = readFakeDraftImageFile(fakeDraftImageFilePath);
                if (fileData == null) {
                    PLog.e(TAG, "recoveryDraftImageFile is failed : "
                            + "can't get fakeDraftImageFile data from %s", fakeDraftImageFilePath);
                    return false;
                }

                DraftImageFileInfo fakeDraftImageFileInfo = parseFakeDraftImageFileContents(
                        fakeDraftImageFilePath, fileData);
                if (fakeDraftImageFileInfo == null) {
                    PLog.e(TAG, "recoveryDraftImageFile is failed : "
                            + "can't parse fakeDraftImageFile contents from %s", fakeDraftImageFilePath);
                    return false;
                }

                if (recoveryAndRemoveDraftImageFile(fakeDraftImageFileInfo)) {
                    return true;
                } else {
                    PLog.e(TAG, "recoveryDraftImageFile is failed : "
                            + "can't recovery draftImageFile %s", fakeDraftImageFileInfo.draftPath);
                    return false;
                }
            } finally {
                FileUtils.deleteFiles(fakeDraftImageFilePath);
            }
        }

        /**
         * Search fake draft image file format - filename rule and recovery them.
         *
         * @return true if recovery success, otherwise false
         */
        private boolean recoveryDraftImageFiles() {
            PLog.i(TAG, "recoveryDraftImageFiles E");

            try {
                // Only the top level of this directory is searched for markers.
                Path dir = FileUtils.galaxyrawDir;

                // With no directory there is nothing to recover, so the run counts as a success.
                if (!Files.exists(dir)) {
                    return true;
                }

                SDCardStorageVolManager.getInstance().refreshSDCardStorageVolumeInfo(getApplicationContext());

                final List<Path> fileCollector;
                // Depth 1 yields the directory itself and its direct children; directories are
                // filtered out. The list is collected before any marker is deleted, so the walk
                // never sees entries it has already removed.
                try (Stream<Path> fileStream = Files.walk(dir, 1)) {
                    fileCollector = fileStream
                            .filter(Logic::isNotDirectory)
                            .filter(this::matchesFakeDraftFileName) // fake rule for draft image file
                            .collect(Collectors.toUnmodifiableList());
                } catch (IOException e) {
                    PLog.e(TAG, "recoveryDraftImageFiles is failed : " + e);
                    return false;
                }

                // One failed marker makes the whole run fail, but the remaining markers are still
                // processed.
                boolean bSuccess = true;
                for (Path fakeDraftImageFilePath : fileCollector) {
                    // Cancellation is checked only between markers; a marker that is already being
                    // handled runs to completion.
                    if (isStopped()) {
                        PLog.w(TAG, "recoveryDraftImageFiles - walking file tree is terminated " +
                                "by canceled work");
                        return false;
                    }

                    if (!recoveryDraftImageFile(fakeDraftImageFilePath)) {
                        bSuccess = false;
                    }
                }
                return bSuccess;
            } catch (Exception e) {
                PLog.e(TAG, "recoveryDraftImageFiles is failed : " + e);
            } finally {
                PLog.i(TAG, "recoveryDraftImageFiles X");
            }
            return false;
        }

        /**
         * Refresh result image path from existing one. It appends draft image's extension
         * name and regenerates the file name if it already exists.
         *
         * @param draftImageFilePath draftImageFilePath
         * @param resultImageFilePath_old old result image file path before processing
         * @return refreshed path
         */
        private Path refreshResultImageFilePath(final Path draftImageFilePath,
                                                Path resultImageFilePath_old) {
            // extName keeps the dot: "/d/x.jpeg" gives ".jpeg". With no dot, lastIndexOf returns
            // -1 and substring throws StringIndexOutOfBoundsException, which is caught as an
            // IndexOutOfBoundsException and gives null.
            try {
                String draftImageFileString = draftImageFilePath.toString();
                String extName = draftImageFileString
                        .substring(draftImageFileString.lastIndexOf("."));

                Path withExtResultPath = FileUtils.withSuffixBeforeExtension(resultImageFilePath_old,
                        extName);

                return Paths.get(FileUtils.regenerateFileNameIfExists(withExtResultPath.toString()));
            } catch (InvalidPathException | IndexOutOfBoundsException e) {
                PLog.e(TAG, "refreshResultImageFilePath is failed : " + e);
                return null;
            }
        }

        /**
         * delay-remove realDraftImageFile.
         *
         * @param realDraftImageFilePath realDraftImageFilePath
         */
        private void removeRealDraftImage(Path realDraftImageFilePath) {
            // A one-shot task on the shared daemon timer; it deletes the path
            // REAL_DRAFT_IMAGE_DELETE_DELAY_MILLIS after this call returns.
            mTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    FileUtils.deleteFiles(realDraftImageFilePath);
                }
            }, REAL_DRAFT_IMAGE_DELETE_DELAY_MILLIS);
        }

        @NonNull
        @Override
        public ListenableWorker.Result doWork() {
            // The boolean maps directly to success or failure, so a single failed marker fails the
            // whole work.
            return recoveryDraftImageFiles() ? ListenableWorker.Result.success() : ListenableWorker.Result.failure();
        }
    }

    public static CLog.Tag getTag() {
        return TAG;
    }

    @NonNull
    @Override
    public Result doWork() {
        return mLogic.doWork();
    }

    @Override
    public void onStopped() {
        // Passes the stop callback through to mLogic.
        mLogic.onStopped();
    }
}
