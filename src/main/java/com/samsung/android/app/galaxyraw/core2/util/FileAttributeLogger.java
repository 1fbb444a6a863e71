/*
 * Logs the access attributes of mPathElement from a file attribute view passed to accept. The
 * selector chooses the view: 0 casts the argument to a POSIX view, and any other value casts it to
 * an ACL view. The path is used only in log text, while the data comes from the view, so the
 * caller must pass a view belonging to that path. An IOException from reading is logged as a
 * warning instead of propagating.
 */
package com.samsung.android.app.galaxyraw.core2.util;

import java.io.IOException;
import java.nio.file.Path;
import java.nio.file.attribute.AclEntry;
import java.nio.file.attribute.AclFileAttributeView;
import java.nio.file.attribute.PosixFileAttributeView;
import java.nio.file.attribute.PosixFileAttributes;
import java.nio.file.attribute.PosixFilePermission;
import java.nio.file.attribute.PosixFilePermissions;
import java.util.Set;
import java.util.function.Consumer;

public final class FileAttributeLogger implements Consumer {
    public final int mSelector;
    public final Path mPathElement;

    public FileAttributeLogger(Path pathElement, int selector) {
        mSelector = selector;
        mPathElement = pathElement;
    }

    @Override
    public void accept(Object t) {
        switch (mSelector) {
            case 0:
                PosixFileAttributeView attrView = (PosixFileAttributeView) t;
                try {
                    // Writes one log line per call, such as "/tmp/a.dng owner:group rw-r-----",
                    // using PosixFilePermissions.toString for the symbolic form.
                    PosixFileAttributes posixAttr = attrView.readAttributes();
                    Set<PosixFilePermission> permissions = posixAttr.permissions();
                    CLog.info(FileUtils.logTag, mPathElement.toAbsolutePath().toString()+
                            " " + posixAttr.owner().getName() + ":" + posixAttr.group().getName() +
                            " " + PosixFilePermissions.toString(permissions));
                } catch (IOException e) {
                    CLog.warning(FileUtils.logTag,
                            "Fail to acquire POSIX attribute for " + mPathElement.toAbsolutePath().toString() + e);
                }
                break;
            default:
                AclFileAttributeView aclView = (AclFileAttributeView) t;
                try {
                    // Each ACL entry gets its own log line, in the order getAcl returns them; the
                    // path itself is not logged on success.
                    for (AclEntry acl : aclView.getAcl()) {
                        CLog.info(FileUtils.logTag, acl.toString());
                    }
                } catch (IOException e) {
                    CLog.warning(FileUtils.logTag ,"Fail to acquire ACL attribute for " + mPathElement.toAbsolutePath().toString() + e);
                }
                break;
        }
    }
}
