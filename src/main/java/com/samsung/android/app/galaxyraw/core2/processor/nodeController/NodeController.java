/*
 * Declares how a processor manages its image-buffer node chains per process request: create and
 * configure them, look one up by key, deinitialize all or one, and release them all.
 */
package com.samsung.android.app.galaxyraw.core2.processor.nodeController;

import com.samsung.android.app.galaxyraw.core2.node.NodeChain;
import com.samsung.android.app.galaxyraw.core2.processor.request.ProcessRequest;
import com.samsung.android.app.galaxyraw.core2.util.ImageBuffer;

public interface NodeController {
    void configureNodeChain(ProcessRequest<ImageBuffer> processRequest);

    void createNodeChain(ProcessRequest<ImageBuffer> processRequest);

    void deinitializeNodeChain();

    void deinitializeNodeChain(NodeChain.Key<ImageBuffer, ImageBuffer> key);

    NodeChain<ImageBuffer, ImageBuffer> getNodeChain(NodeChain.Key<ImageBuffer, ImageBuffer> key);

    void releaseNodeChain();
}
