/*
 * Builds and prepares the virtual aperture node chain. create returns a chain holding a
 * VirtualApertureNodeBase, an image codec node and a DngManageNode on the picture port, and
 * configure readies those nodes for one capture. configure needs the configuration to support the
 * virtual aperture key. It then initializes the aperture node with the capability and dsCondition,
 * and sets up the codec for the result format. It initializes the DNG node only when the
 * configuration lists it, and failures inside its try block disable the chain.
 */
package com.samsung.android.app.galaxyraw.core2.processor.nodeController.composer;

import android.content.Context;

import com.samsung.android.app.galaxyraw.core2.CamCapability;
import com.samsung.android.app.galaxyraw.core2.ExtraBundle;
import com.samsung.android.app.galaxyraw.core2.container.CodecConfiguration;
import com.samsung.android.app.galaxyraw.core2.exception.InvalidOperationException;
import com.samsung.android.app.galaxyraw.core2.node.DngManageNode;
import com.samsung.android.app.galaxyraw.core2.node.MultiFrameNodeBase;
import com.samsung.android.app.galaxyraw.core2.node.Node;
import com.samsung.android.app.galaxyraw.core2.node.NodeChain;
import com.samsung.android.app.galaxyraw.core2.node.NodeFactory;
import com.samsung.android.app.galaxyraw.core2.node.imageCodec.ImageCodecNodeBase;
import com.samsung.android.app.galaxyraw.core2.node.virtualAperture.VirtualApertureNodeBase;
import com.samsung.android.app.galaxyraw.core2.processor.container.NodeChainConfiguration;
import com.samsung.android.app.galaxyraw.core2.processor.container.NodeChainKeyContainer;
import com.samsung.android.app.galaxyraw.core2.processor.util.PLog;
import com.samsung.android.app.galaxyraw.core2.util.CLog;
import com.samsung.android.app.galaxyraw.core2.util.ImageBuffer;
import com.samsung.android.app.galaxyraw.core2.util.ImageInfo;

import java.util.List;
import java.util.Optional;

public class VirtualApertureNodeChainComposer implements NodeChainComposer {
	private final Context context;
	private final CLog.Tag tag;

	public VirtualApertureNodeChainComposer(CLog.Tag tag, Context context) {
		this.tag = tag;
		this.context = context;
	}

	/**
	 * Callback for DngManageNode; each call throws InvalidOperationException.
	 */
	public static void throwDngManageError() {
		throw new InvalidOperationException("DngManageNode.NodeCallback throws Error");
	}

	@Override
	public void configure(NodeChainCompositionBundle nodeChainCompositionBundle) {
		NodeChain nodeChain = nodeChainCompositionBundle.getNodeChain();
		CamCapability camCapability = nodeChainCompositionBundle.getCamCapability();
		ExtraBundle extraBundle = nodeChainCompositionBundle.getExtraBundle();
		ImageInfo imageInfo = nodeChainCompositionBundle.getImageInfo();
		NodeChainConfiguration nodeChainConfiguration = nodeChainCompositionBundle.getNodeChainConfiguration();
		int dsCondition = nodeChainCompositionBundle.getDsCondition();
		// Without a configuration, or without support for this chain key, the chain is disabled
		// and no node is touched.
		if (nodeChainConfiguration == null || !nodeChainConfiguration.isSupportNodeChainKey(NodeChainKeyContainer.NODE_CHAIN_KEY_VIRTUAL_APERTURE)) {
			nodeChain.setEnabled(false);
			return;
		}
		List nodeClassList = nodeChainConfiguration.getNodeClassList(NodeChainKeyContainer.NODE_CHAIN_KEY_VIRTUAL_APERTURE);
		// These aperture-node steps sit outside the try. An exception from them therefore
		// propagates to the caller instead of reaching the disabling catch blocks below.
		VirtualApertureNodeBase virtualApertureNodeBase = (VirtualApertureNodeBase) nodeChain.getNode(VirtualApertureNodeBase.class, null);
		virtualApertureNodeBase.initialize(true);
		virtualApertureNodeBase.reconfigure(new MultiFrameNodeBase.MultiFrameInitParam(camCapability));
		virtualApertureNodeBase.prepareProcessCapture(dsCondition);
		try {
			// RESULT_FORMAT defaults to 256 when absent; the value goes into the codec's encode
			// configuration together with the capability and image info.
			int intValue = Optional.ofNullable(extraBundle.get(ExtraBundle.RESULT_FORMAT)).orElse(Integer.valueOf(256)).intValue();
			ImageCodecNodeBase imageCodecNodeBase = (ImageCodecNodeBase) nodeChain.getNode(ImageCodecNodeBase.class, null);
			imageCodecNodeBase.initialize(true, false);
			imageCodecNodeBase.setCodecConfiguration(new CodecConfiguration(new CodecConfiguration.EncodeBuilder(intValue, camCapability, imageInfo)));
			// create always adds a DngManageNode, but it is initialized only when this key's node
			// class list in the configuration includes DngManageNode.
			if (nodeClassList.contains(DngManageNode.class)) {
				((DngManageNode) nodeChain.getNode(DngManageNode.class, null)).initialize(true);
			}
			nodeChain.setEnabled(true);
			PLog.i(this.tag, "configureVirtualApertureNodeChain: VirtualApertureNodeChain is enabled.");
		} catch (IllegalArgumentException e) {
			nodeChain.setEnabled(false);
		} catch (IllegalStateException | InvalidOperationException e) {
			PLog.e(this.tag, "configureVirtualApertureNodeChain: got exception " + e);
			nodeChain.setEnabled(false);
		}
	}

	@Override
	public NodeChain<ImageBuffer, ImageBuffer> create(CamCapability camCapability) {
		NodeChain<ImageBuffer, ImageBuffer> nodeChain = new NodeChain<>(NodeChainKeyContainer.NODE_CHAIN_KEY_VIRTUAL_APERTURE);
		// The aperture node is first built with a MultiFrameInitParam from the create-time
		// capability; configure later reconfigures it with a new param from the bundle's
		// capability.
		VirtualApertureNodeBase virtualApertureNodeBase = (VirtualApertureNodeBase) NodeFactory.createNode(VirtualApertureNodeBase.class, new MultiFrameNodeBase.MultiFrameInitParam(camCapability), new MultiFrameNodeBase.MultiFrameNodeCallback() {
			// Abort, completion and progress notices are ignored; only onError acts, by throwing
			// InvalidOperationException.
			public void onAborted(ExtraBundle extraBundle) {
			}

			public void onCompleted() {
			}

			@Override
			public void onError(int errorCode, ExtraBundle bundle) {
				throw new InvalidOperationException("error occurred in MfrpNode");
			}

			@Override
			public void onProgress(int i, ExtraBundle extraBundle) {
			}
		});
		ImageCodecNodeBase imageCodecNodeBase = (ImageCodecNodeBase) NodeFactory.createNode(ImageCodecNodeBase.class, new ImageCodecNodeCallbackImpl());
		DngManageNode dngManageNode = new DngManageNode(VirtualApertureNodeChainComposer::throwDngManageError);
		nodeChain.addNode(virtualApertureNodeBase, VirtualApertureNodeBase.class, null, Node.PORT_TYPE_PICTURE);
		nodeChain.addNode(imageCodecNodeBase, ImageCodecNodeBase.class, null, Node.PORT_TYPE_PICTURE);
		nodeChain.addNode(dngManageNode, DngManageNode.class, null, Node.PORT_TYPE_PICTURE);
		return nodeChain;
	}
}
