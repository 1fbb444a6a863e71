/*
 * Declares operations on one node chain: build it from a camera capability, configure it from
 * image info, capability, an extra bundle and a chain configuration, deinitialize it, and return
 * it typed by the caller's chosen input and output types.
 */
package com.samsung.android.app.galaxyraw.core2.processor.nodeController;

import com.samsung.android.app.galaxyraw.core2.CamCapability;
import com.samsung.android.app.galaxyraw.core2.ExtraBundle;
import com.samsung.android.app.galaxyraw.core2.node.NodeChain;
import com.samsung.android.app.galaxyraw.core2.processor.container.NodeChainConfiguration;
import com.samsung.android.app.galaxyraw.core2.util.ImageInfo;

public interface DraftNodeChainAccessor {
    void configureNodeChain(ImageInfo imageInfo, CamCapability camCapability, ExtraBundle extraBundle, NodeChainConfiguration nodeChainConfiguration);

    void createNodeChain(CamCapability camCapability);

    void deinitializeNodeChain();

    <InputData_T, OutputData_T> NodeChain<InputData_T, OutputData_T> getNodeChain();
}
