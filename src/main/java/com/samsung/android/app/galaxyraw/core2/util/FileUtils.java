/*
 * Static file-system helpers for the camera app. The directory paths are fixed when the class
 * loads. The helpers create files and directories with owner/group-only POSIX permissions, and
 * also copy, move, delete, pick unique names and dump image buffers for debugging. Creation paths
 * mostly go through makeDirectory, createDirectories or setPermissions, so new items get
 * dirPermissions or filePermissions, and a permission failure is only logged. Dump helpers run
 * only when isCaptureDumpEnabled is true, and they write to a fixed .dump directory under the
 * app's files directory. Most methods log errors and return null, false or nothing;
 * createDirectories, createEmptyFile, moveFile and regeneratePathIfExistsAndCreate rethrow
 * instead.
 */
package com.samsung.android.app.galaxyraw.core2.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.util.Size;

import com.samsung.android.app.galaxyraw.core2.processor.util.PLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.file.CopyOption;
import java.nio.file.FileAlreadyExistsException;
import java.nio.file.FileVisitOption;
import java.nio.file.Files;
import java.nio.file.LinkOption;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.attribute.AclFileAttributeView;
import java.nio.file.attribute.FileAttribute;
import java.nio.file.attribute.PosixFileAttributeView;
import java.nio.file.attribute.PosixFileAttributes;
import java.nio.file.attribute.PosixFilePermission;
import java.nio.file.attribute.PosixFilePermissions;
import java.util.Comparator;
import java.util.Locale;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class FileUtils {
    /**
     * The path constants are final and computed once in the static initializer from the user id
     * read at that moment, so a later user switch does not change them.
     */
    public static final Path baseDir;
    public static final Path cameraDir;
    /**
     * dirPermissions (rwxrwx---) and filePermissions (rw-rw----) give owner and group access and
     * others nothing; they are the defaults for the directory helpers and the file helpers
     * respectively.
     */
    public static final Set<PosixFilePermission> dirPermissions;
    public static final Set<PosixFilePermission> filePermissions;
    public static final Path galaxyrawCameraDir;
    public static final Path galaxyrawDir;
    public static final Path gppmDir;
    public static final Path logDir;
    public static final Path postprocessDir;
    public static final CLog.Tag logTag = new CLog.Tag("FileUtils");

    static {
        Path directory = Paths.get("/data/sec", new String[0]);
        Path maintenanceDirectory = Paths.get("/data/sec_maintenance", new String[0]);
        // User id 77 selects /data/sec_maintenance and any other id selects /data/sec; logDir,
        // galaxyrawDir, cameraDir and the gppm chain derive from it, while postprocessDir is
        // always /data/vendor/postprocess/eraw.
        baseDir = SemWrapper.getCurrentUserId() != 77 ? directory : maintenanceDirectory;
        logDir = Paths.get(baseDir + "/log", new String[0]);
        postprocessDir = Paths.get(Paths.get("/data/vendor", new String[0]) + "/postprocess/eraw", new String[0]);
        galaxyrawDir = Paths.get(baseDir + "/galaxyraw", new String[0]);
        cameraDir = Paths.get(baseDir + "/camera", new String[0]);
        galaxyrawCameraDir = Paths.get(cameraDir + "/galaxyraw", new String[0]);
        gppmDir = Paths.get(galaxyrawCameraDir + "/gppm", new String[0]);
        dirPermissions = PosixFilePermissions.fromString("rwxrwx---");
        filePermissions = PosixFilePermissions.fromString("rw-rw----");
    }

    /**
     * Returns true only if buffer.get(file) completes without throwing; null arguments return
     * false before any directory is made. A file with no parent skips directory creation, since
     * makeDirectory ignores null.
     */
    public static boolean saveBufferToFile(ImageBuffer buffer, File file, boolean createDirectory) {
        if (buffer == null || file == null) {
            return false;
        }
        if (createDirectory) {
            makeDirectory(file.getParent());
        }
        try {
            buffer.get(file);
            return true;
        } catch (Exception e) {
            CLog.error(logTag, "saveToFile fail - " + e);
            return false;
        }
    }

    /**
     * Best effort: any failure, such as a missing path or a file system without POSIX support, is
     * logged as a warning labelled with where and never thrown.
     */
    public static void setPermissions(Path path, Set<PosixFilePermission> permissions, String where) {
        try {
            Files.setPosixFilePermissions(path, permissions);
        } catch (Exception e) {
            CLog.warn(logTag, "setPosixFilePermissions is failed (%s). Ignored : %s", new Object[]{where, e});
        }
    }

    /**
     * Cuts from the last dot onward and appends suffix, so the extension is dropped: /a/img.jpg
     * with _x gives /a/img_x. A path with no dot makes substring throw
     * StringIndexOutOfBoundsException.
     */
    public static Path withSuffixBeforeExtension(Path path, String suffix) {
        String pathStr = path.toString();
        return Paths.get(pathStr.substring(0, pathStr.lastIndexOf(".")) + suffix, new String[0]);
    }

    /**
     * Yields null on failure either way: decodeFile returns null for undecodable files, and a
     * thrown exception is also mapped to null.
     */
    public static Bitmap loadBitmap(Path path) {
        Bitmap bitmap = null;
        try {
            Bitmap bitmap2 = BitmapFactory.decodeFile(path.toString());
            CLog.info(logTag, "convertPathToBitmap - " + path + ", " + bitmap2);
            return bitmap2;
        } catch (Exception e) {
            CLog.warn(logTag, "convertPathToBitmap is failed : " + e);
            return bitmap;
        }
    }

    /**
     * Copies into targetDir under the source's name, creating targetDir with dirPermissions when
     * absent; an existing target is truncated and overwritten. Every failure is only logged, and
     * the logged count is what transferFrom returned.
     */
    public static void copyFile(File sourceFile, Path targetDir) {
        CLog.Tag tag = logTag;
        if (!sourceFile.exists()) {
            CLog.warn(tag, "copyFile - sourceFile(%s) is not exist", sourceFile.getName());
            return;
        }
        if (Files.notExists(targetDir, new LinkOption[0])) {
            try {
                createDirectories(targetDir, new String[0]);
            } catch (Exception e) {
                CLog.error(tag, "copyFile - createDirectories is failed : " + e);
                return;
            }
        }
        File targetFile = targetDir.resolve(sourceFile.getName()).toFile();
        try (FileInputStream is = new FileInputStream(sourceFile);
             FileOutputStream os = new FileOutputStream(targetFile);
             FileChannel source = is.getChannel();
             FileChannel dest = os.getChannel()) {
            CLog.info(tag, "copyFile(%d) is completed from %s to %s", new Object[]{Long.valueOf(dest.transferFrom(source, 0L, source.size())), sourceFile, targetDir});
        } catch (IOException e) {
            CLog.error(tag, "copyFile is failed - " + e);
        }
    }

    /**
     * Only the first permissions string is used, and an invalid one throws
     * IllegalArgumentException before the try. Permissions go on the final directory only, not on
     * parents made along the way. FileAlreadyExistsException (the path exists as a non-directory)
     * is ignored and leaves permissions untouched; other errors are logged and rethrown.
     */
    public static void createDirectories(Path path, String... permissions) throws IOException {
        Set<PosixFilePermission> filePermissionSet = permissions.length > 0 ? PosixFilePermissions.fromString(permissions[0]) : dirPermissions;
        try {
            Files.createDirectories(path, new FileAttribute[0]);
            setPermissions(path, filePermissionSet, "createDirectories");
        } catch (FileAlreadyExistsException e) {
        } catch (Exception e) {
            CLog.error(logTag, "createFile is failed : " + e);
            throw e;
        }
    }

    /**
     * Returns the file or null on failure. With overwrite and an existing file, it is deleted and
     * recreated empty. Otherwise, a missing parent is created with dirPermissions, and
     * createNewFile leaves an existing file as is. filePermissions is applied only when a file is
     * actually created.
     */
    public static File prepareFile(File file, boolean overwrite) {
        CLog.Tag tag = logTag;
        try {
            if (file.exists() && overwrite) {
                if (!file.delete()) {
                    CLog.error(tag, "deleteFail fail - unable to delete");
                    return null;
                }
            } else {
                File parentDir = file.getParentFile();
                if (parentDir == null) {
                    CLog.error(tag, "createFile fail - can't find parentDir");
                    return null;
                }
                if (!parentDir.exists()) {
                    if (!parentDir.mkdirs()) {
                        CLog.error(tag, "createFile fail - can't create parentDir : " + parentDir.getName());
                        return null;
                    }
                    setPermissions(parentDir.toPath(), dirPermissions, "createFile");
                }
            }
            if (file.createNewFile()) {
                setPermissions(file.toPath(), filePermissions, "createFile");
            }
            return file;
        } catch (Exception e) {
            CLog.error(tag, "createFile fail(" + file.getAbsolutePath() + ") - " + e);
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Does not create parents, so a missing parent throws, is logged and rethrown; an existing
     * file is left with its current permissions.
     */
    public static void createEmptyFile(Path path, String... permissions) throws IOException {
        Set<PosixFilePermission> filePermissionSet = permissions.length > 0 ? PosixFilePermissions.fromString(permissions[0]) : filePermissions;
        try {
            Files.createFile(path, new FileAttribute[0]);
            setPermissions(path, filePermissionSet, "createFile");
        } catch (FileAlreadyExistsException e) {
        } catch (Exception e) {
            CLog.error(logTag, "createFile is failed : " + e);
            throw e;
        }
    }

    /**
     * With no flag or false, the whole tree including path is removed; with true, path is kept and
     * emptied. A missing path or non-directory does nothing, and unchecked File.delete results
     * mean undeletable entries simply remain.
     */
    public static void deleteDirectory(Path path, Boolean... deleteSubDirOnly) {
        try {
            if (Files.exists(path, new LinkOption[0]) && Files.isDirectory(path, new LinkOption[0])) {
                Stream<Path> sortedFiles = Files.walk(path, new FileVisitOption[0]);
                try {
                    Stream<Path> skippedFiles = deleteSubDirOnly.length > 0 && deleteSubDirOnly[0].booleanValue() ? sortedFiles.skip(1L) : sortedFiles;
                    // deepest entries first, so directories are empty when deleted
                    skippedFiles.sorted(Comparator.reverseOrder()).forEach(entry -> entry.toFile().delete());
                    // Manual close on both the normal and throwing paths releases the directory
                    // handles Files.walk holds, with a close error added as suppressed.
                    if (sortedFiles != null) {
                        sortedFiles.close();
                    }
                } catch (Throwable th) {
                    if (sortedFiles != null) {
                        try {
                            sortedFiles.close();
                        } catch (Throwable th2) {
                            th.addSuppressed(th2);
                        }
                    }
                    throw th;
                }
            }
        } catch (Exception e) {
            CLog.warn(logTag, "deleteDirectory is failed : " + e);
        }
    }

    /**
     * Each path is handled on its own: nulls are skipped, missing files log a warning, and an
     * exception (e.g. a non-empty directory) is logged before moving on.
     */
    public static void deleteFiles(Path... paths) {
        CLog.Tag tag = logTag;
        for (Path f : paths) {
            if (f != null) {
                try {
                    if (Files.deleteIfExists(f)) {
                        CLog.info(tag, "deleteFiles - path(%s)", f);
                    } else {
                        CLog.warn(tag, "deleteFiles - failed : path(%s) did not exist", f);
                    }
                } catch (Exception e) {
                    CLog.warn(tag, "deleteFiles is failed : " + e);
                }
            }
        }
    }

    /**
     * Walks depth 1, skips the directory itself, and passes each child directory to
     * deleteDirectory without the flag, so each subtree goes entirely; files directly inside and
     * the directory itself stay.
     */
    public static void deleteSubDirectories(Path directory) {
        try {
            if (Files.exists(directory, new LinkOption[0]) && Files.isDirectory(directory, new LinkOption[0])) {
                Stream<Path> filesInDirectory = Files.walk(directory, 1, new FileVisitOption[0]);
                try {
                    filesInDirectory.skip(1L).filter(entry -> Files.isDirectory(entry)).forEach(entry -> deleteDirectory(entry));
                    if (filesInDirectory != null) {
                        filesInDirectory.close();
                    }
                } catch (Throwable th) {
                    if (filesInDirectory != null) {
                        try {
                            filesInDirectory.close();
                        } catch (Throwable th2) {
                            th.addSuppressed(th2);
                        }
                    }
                    throw th;
                }
            }
        } catch (Exception e) {
            CLog.warn(logTag, "deleteSubDirectories is failed : " + e);
        }
    }

    /**
     * Logs owner, group and permission string from the POSIX view and the ACL list from the ACL
     * view, for whichever views exist; an unsupported view comes back null and Optional skips it.
     * Read errors, including a missing file, are logged.
     */
    public static void logFileAttributes(Path file) {
        ConditionChecker.checkNotNull(file);
        try {
            PosixFileAttributeView posix = Files.getFileAttributeView(file, PosixFileAttributeView.class, new LinkOption[0]);
            AclFileAttributeView acl = Files.getFileAttributeView(file, AclFileAttributeView.class, new LinkOption[0]);
            Optional.ofNullable(posix).ifPresent(view -> {
                try {
                    PosixFileAttributes attributes = view.readAttributes();
                    CLog.info(logTag, file + " : " + attributes.owner() + ", " + attributes.group() + ", " + PosixFilePermissions.toString(attributes.permissions()));
                } catch (IOException e) {
                    CLog.error(logTag, "Fail to query attribute of " + file + ", " + e);
                }
            });
            Optional.ofNullable(acl).ifPresent(view -> {
                try {
                    CLog.info(logTag, file + " : " + view.getAcl());
                } catch (IOException e) {
                    CLog.error(logTag, "Fail to query attribute of " + file + ", " + e);
                }
            });
        } catch (Exception e) {
            CLog.error(logTag, "Fail to query attribute of " + file + ", " + e);
        }
    }

    /**
     * Names the dump prefix_WxH_timestamp.ext: prefix cap, size 4000x3000, timestamp 123 and the
     * .jpg default give cap_4000x3000_123.jpg.
     */
    public static void dumpImageBuffer(ImageBuffer buffer, String prefix) {
        if (isCaptureDumpEnabled() && buffer != null) {
            ImgFormat format = buffer.info.format;
            String extension;
            // file extension chosen by the ImgFormat ordinal
            switch (format.ordinal()) {
                // Because the mapping uses ordinal(), reordering or inserting ImgFormat constants
                // changes each format's extension; unlisted ordinals fall to .jpg.
                case 4:
                    extension = ".dng";
                    break;
                case 9:
                case 17:
                    extension = ".nv21";
                    break;
                case 11:
                case 12:
                case 14:
                    extension = ".raw";
                    break;
                case 22:
                    extension = ".heic";
                    break;
                default:
                    extension = ".jpg";
                    break;
            }
            Object[] objArr = new Object[4];
            objArr[0] = prefix;
            objArr[1] = sizeToString(buffer.info.size);
            objArr[2] = buffer.info.timestamp;
            objArr[3] = extension;
            dumpBufferToFile(buffer, String.format(Locale.UK, "%s_%s_%d%s", objArr));
            buffer.rewind();
        }
    }

    /**
     * Takes size, timestamp and format from imageInfo instead of the buffer; only JPEG gives .jpg,
     * everything else .nv21. A null imageInfo throws NullPointerException.
     */
    public static void dumpImageWithInfo(ImageBuffer buffer, String prefix, ImageInfo imageInfo) {
        if (isCaptureDumpEnabled()) {
            Object[] objArr = new Object[4];
            objArr[0] = prefix;
            objArr[1] = sizeToString(imageInfo.size);
            objArr[2] = Long.valueOf(imageInfo.timestamp);
            objArr[3] = imageInfo.format == ImgFormat.JPEG ? ".jpg" : ".nv21";
            dumpBufferToFile(buffer, String.format(Locale.UK, "%s_%s_%d%s", objArr));
        }
    }

    public static void dumpByteBufferWithInfo(ByteBuffer buffer, ImageInfo imageInfo) {
        if (isCaptureDumpEnabled()) {
            Object[] objArr = new Object[4];
            objArr[0] = "BufferForwarder";
            objArr[1] = sizeToString(imageInfo.size);
            objArr[2] = Long.valueOf(imageInfo.timestamp);
            objArr[3] = imageInfo.format == ImgFormat.JPEG ? ".jpg" : ".nv21";
            dumpByteBufferToFile(buffer, String.format(Locale.UK, "%s_%s_%d%s", objArr));
        }
    }

    /**
     * Writes the whole array, replacing any same-named file because FileOutputStream truncates; a
     * null array writes nothing, and I/O errors are only logged.
     */
    public static void dumpBytes(byte[] bytes, String prefix, ImageInfo imageInfo) {
        if (isCaptureDumpEnabled()) {
            Object[] objArr = new Object[4];
            objArr[0] = prefix;
            objArr[1] = sizeToString(imageInfo.size);
            objArr[2] = Long.valueOf(imageInfo.timestamp);
            objArr[3] = imageInfo.format == ImgFormat.JPEG ? ".jpg" : ".nv21";
            String file_name = String.format(Locale.UK, "%s_%s_%d%s", objArr);
            if (bytes != null) {
                makeDirectory("/data/user/0/com.samsung.android.app.galaxyraw/files/.dump");
                File outFile = new File("/data/user/0/com.samsung.android.app.galaxyraw/files/.dump", file_name);
                try (FileOutputStream os = new FileOutputStream(outFile)) {
                    os.write(bytes);
                } catch (IOException e) {
                    CLog.error(logTag, "dumpToFile fail - " + e);
                }
            }
        }
    }

    /**
     * Picks a free name by inserting (i) before the last dot: if x.raw exists, x(0).raw then
     * x(1).raw are tried; with no dot, (i) is appended. Candidates are built from the original
     * name, so counters never stack. rewind runs in finally whether or not the write throws.
     */
    public static void dumpBufferToFile(ImageBuffer buffer, String fileName) {
        if (buffer != null) {
            makeDirectory("/data/user/0/com.samsung.android.app.galaxyraw/files/.dump");
            int dot_loc = fileName.lastIndexOf(46);
            String outFile_name = fileName;
            int i = 0;
            while (new File("/data/user/0/com.samsung.android.app.galaxyraw/files/.dump", outFile_name).exists()) {
                if (dot_loc < 0) {
                    outFile_name = fileName + "(" + i + ")";
                    i++;
                } else {
                    outFile_name = fileName.substring(0, dot_loc) + "(" + i + ")" + fileName.substring(dot_loc);
                    i++;
                }
            }
            File file = new File("/data/user/0/com.samsung.android.app.galaxyraw/files/.dump", outFile_name);
            try {
                try {
                    buffer.get(file);
                } catch (Exception e) {
                    CLog.error(logTag, "dumpToFile fail - " + e);
                }
            } finally {
                buffer.rewind();
            }
        }
    }

    /**
     * No unique name here: an existing file is replaced. channel.write takes bytes from the
     * buffer's position to its limit, then rewind resets the position to 0 and keeps the limit, so
     * the same bytes can be read again.
     */
    public static void dumpByteBufferToFile(ByteBuffer buffer, String fileName) {
        if (buffer != null) {
            makeDirectory("/data/user/0/com.samsung.android.app.galaxyraw/files/.dump");
            File outFile = new File("/data/user/0/com.samsung.android.app.galaxyraw/files/.dump", fileName);
            try (FileOutputStream os = new FileOutputStream(outFile);
                 FileChannel channel = os.getChannel()) {
                channel.write(buffer);
            } catch (IOException e) {
                CLog.error(logTag, "dumpToFile fail - " + e);
            } finally {
                ((Buffer) buffer).rewind();
            }
        }
    }

    /**
     * Logs in order baseDir, logDir, cameraDir, galaxyrawCameraDir.
     */
    public static void dumpWorkingFolderStatus() {
        CLog.info(logTag, "Dump internal working folder status...");
        logFileAttributes(baseDir);
        logFileAttributes(logDir);
        logFileAttributes(cameraDir);
        logFileAttributes(galaxyrawCameraDir);
    }

    /**
     * Joins lines with no separator, so line breaks vanish: lines {"a": and 1} become {"a":1}.
     * Returns null when the file is missing, the extension is not exactly .json in lowercase, or
     * reading fails.
     */
    public static String extractJsonFileContent(Path jsonFilePath) {
        ConditionChecker.checkNotNull(jsonFilePath);
        CLog.Tag tag = logTag;
        if (!Files.exists(jsonFilePath, new LinkOption[0])) {
            PLog.w(tag, "extractJsonFileContent - not exist file path : " + jsonFilePath);
            return null;
        } else if (!".json".equals(getFileExtension(jsonFilePath))) {
            PLog.w(tag, "extractJsonFileContent - %s is not jsonFile", jsonFilePath);
            return null;
        } else {
            try (Stream<String> lines = Files.lines(jsonFilePath)) {
                return lines.collect(Collectors.joining());
            } catch (Exception e) {
                CLog.error(tag, "extractJsonFileContent is failed - " + e);
                return null;
            }
        }
    }

    /**
     * Returns the extension with its dot, from the file name only: photo.tar.gz gives .gz, and a
     * name without a dot gives ".".
     */
    public static String getFileExtension(Path file) {
        String fileName = file.getFileName().toString();
        int i = fileName.lastIndexOf(46);
        return i >= 0 ? fileName.substring(i) : ".";
    }

    /**
     * Cuts at the last dot anywhere in s: a.b.jpg gives a.b; with no dot, s is returned unchanged.
     */
    public static String stripExtension(String s) {
        int i = s.lastIndexOf(46);
        return i != -1 ? s.substring(0, i) : s;
    }

    /**
     * A null size gives an empty string, so dump names look like cap__123.jpg.
     */
    public static String sizeToString(Size size) {
        return Optional.ofNullable(size).map(value -> value.getWidth() + "x" + value.getHeight()).orElse("");
    }

    /**
     * On only for exactly T or t; any other value disables dumping.
     */
    public static boolean isCaptureDumpEnabled() {
        String value = DebugUtils.DebugMode.CAMERA_CAPTURE_DUMP.getStringValue();
        return value.equals("T") || value.equals("t");
    }

    /**
     * Creates missing parents too, but dirPermissions is set only on the deepest directory and
     * only when mkdirs reports it created something; a failed mkdirs is silent.
     */
    public static void makeDirectory(String directoryPath) {
        if (directoryPath == null) {
            return;
        }
        File folder = new File(directoryPath);
        if (!folder.exists() && folder.mkdirs()) {
            setPermissions(folder.toPath(), dirPermissions, "makeDirectory");
        }
    }

    /**
     * Null source or target throws IllegalArgumentException. The target's parent is created if
     * needed. Without REPLACE_EXISTING, an existing target makes Files.move throw.
     */
    public static void moveFile(Path source, Path target, CopyOption... options) throws IOException {
        if (source == null || target == null) {
            throw new IllegalArgumentException();
        }
        makeDirectory(target.getParent().toString());
        Files.move(source, target, options);
    }

    /**
     * Returns path if nothing exists there; otherwise returns the first free dir/name(i).ext built
     * from the original name, e.g. /d/a.jpg becomes /d/a(0).jpg. Nothing is created. A path
     * without '/' makes substring(0, -1) throw.
     */
    public static String regenerateFileNameIfExists(String path) {
        int index = path.lastIndexOf("/");
        String directory = path.substring(0, index);
        String fileName = path.substring(index + 1);
        CLog.Tag tag = logTag;
        CLog.debug(tag, "regenerateFileNameIfExists : directory" + directory + " newFileName : " + fileName);
        File file2 = new File(path);
        int i = 0;
        while (file2.exists()) {
            StringBuilder append = new StringBuilder().append(stripExtension(fileName)).append("(");
            int i2 = i + 1;
            StringBuilder append2 = append.append(i).append(")");
            int dot_loc = fileName.lastIndexOf(46);
            String fileName3 = append2.append(dot_loc == -1 ? "" : fileName.substring(dot_loc)).toString();
            String newPath = directory + "/" + fileName3;
            CLog.info(tag, "New file name created : " + fileName3);
            file2 = new File(newPath);
            setPermissions(Paths.get(newPath, new String[0]), filePermissions, "regenerateFileNameIfExists");
            path = newPath;
            i = i2;
        }
        return path;
    }

    /**
     * Files.createFile checks and creates in one step, so the returned path exists. Collisions
     * retry base(i)ext from the original name: a.jpg, a(0).jpg, a(1).jpg. After the original plus
     * a(0) to a(998) it throws; other errors are logged and rethrown.
     */
    public static Path regeneratePathIfExistsAndCreate(Path path, String... permissions) throws Exception {
        CLog.Tag tag = logTag;
        CLog.info(tag, "regeneratePathIfExistsAndCreate");
        String tagName = tag.name;
        String fileName = path.getFileName().toString();
        int dot_loc = fileName.lastIndexOf(46);
        String baseName = stripExtension(fileName);
        String extension = dot_loc >= 0 ? getFileExtension(path) : "";
        Set<PosixFilePermission> filePermissionSet = permissions.length > 0 ? PosixFilePermissions.fromString(permissions[0]) : filePermissions;
        int i = 0;
        while (true) {
            try {
                Files.createFile(path, new FileAttribute[0]);
                setPermissions(path, filePermissionSet, "regeneratePathIfExistsAndCreate");
                return path;
            } catch (FileAlreadyExistsException e) {
                path = path.getParent().resolve(String.format(Locale.UK, "%s(%d)%s", baseName, Integer.valueOf(i), extension));
                if (++i >= 1000) {
                    Log.e(tagName, "regeneratePathIfExistsAndCreate is failed : regenerating path exceed limit");
                    throw new Exception("regenerating path exceed limit");
                }
            } catch (Exception e) {
                Log.e(tagName, "regeneratePathIfExistsAndCreate is failed : " + e);
                throw e;
            }
        }
    }
}
