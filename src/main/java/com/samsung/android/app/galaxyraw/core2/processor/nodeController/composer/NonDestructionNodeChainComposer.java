/*
 * Builds and prepares the non-destruction node chain. create returns a chain with an image codec
 * node, a SEF node and a NonDestructionNode on the picture port, and configure decides per capture
 * whether that chain runs. configure first requires the configuration to support the chain key,
 * then checks its inputs. It next asks checkNeedNonDestruction whether a filter or watermark is
 * present while no excluded dynamic-shot condition holds. Last, it activates the JPEG or HEIC
 * output path by result format, and each rejection or caught failure leaves the chain disabled.
 */
package com.samsung.android.app.galaxyraw.core2.processor.nodeController.composer;

import android.content.Context;
import android.hardware.camera2.CaptureResult;
import android.util.Pair;

import com.samsung.android.app.galaxyraw.core2.CamCapability;
import com.samsung.android.app.galaxyraw.core2.ExtraBundle;
import com.samsung.android.app.galaxyraw.core2.MakerPrivateKey;
import com.samsung.android.app.galaxyraw.core2.exception.InvalidOperationException;
import com.samsung.android.app.galaxyraw.core2.local.vendorkey.SemCaptureResult;
import com.samsung.android.app.galaxyraw.core2.node.Node;
import com.samsung.android.app.galaxyraw.core2.node.NodeChain;
import com.samsung.android.app.galaxyraw.core2.node.NodeFactory;
import com.samsung.android.app.galaxyraw.core2.node.NonDestructionNode;
import com.samsung.android.app.galaxyraw.core2.node.SefNode;
import com.samsung.android.app.galaxyraw.core2.node.imageCodec.ImageCodecNodeBase;
import com.samsung.android.app.galaxyraw.core2.node.jpeg.JpegNodeBase;
import com.samsung.android.app.galaxyraw.core2.processor.container.NodeChainConfiguration;
import com.samsung.android.app.galaxyraw.core2.processor.container.NodeChainKeyContainer;
import com.samsung.android.app.galaxyraw.core2.processor.PathResultFunction;
import com.samsung.android.app.galaxyraw.core2.processor.util.PLog;
import com.samsung.android.app.galaxyraw.core2.util.CLog;
import com.samsung.android.app.galaxyraw.core2.util.ConditionChecker;
import com.samsung.android.app.galaxyraw.core2.util.DynamicShotUtils;
import com.samsung.android.app.galaxyraw.core2.util.ImageBuffer;
import com.samsung.android.app.galaxyraw.core2.util.ImageInfo;

import java.util.Locale;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;

public class NonDestructionNodeChainComposer implements NodeChainComposer {
	private final Context context;
	private final CLog.Tag tag;

	public NonDestructionNodeChainComposer(CLog.Tag tag, Context context) {
		this.tag = tag;
		this.context = context;
	}

	/**
	 * Returns false at once when the disableNonDestruction key is true. It also returns false when
	 * the dynamic-shot extra info carries a flag tested by checkNonDestructionFlags, or when the
	 * upper bits of the dynamic-shot hint pass PathResultFunction(2). Otherwise it returns true
	 * only for an active filter, or for an enabled watermark that has watermark info.
	 */
	private boolean checkNeedNonDestruction(ExtraBundle extraBundle, CaptureResult captureResult) {
		ConcurrentHashMap makerPrivateKeys = (ConcurrentHashMap) extraBundle.get(ExtraBundle.MAKER_PRIVATE_KEYS);
		ConditionChecker.checkNotNullWithMessage(makerPrivateKeys, "makerPrivateKeys");
		// A missing key counts as false, so non-destruction stays allowed unless the key is
		// explicitly set true.
		if (Optional.ofNullable((Boolean) makerPrivateKeys.get(MakerPrivateKey.disableNonDestruction)).orElse(Boolean.FALSE).booleanValue()) {
			PLog.i(this.tag, "checkNeedNonDestruction - DisableNonDestruction is false");
			return false;
		}
		Integer dynamicShotExtraInfo = SemCaptureResult.getResultValue(captureResult, SemCaptureResult.dynamicShotExtraInfo);
		boolean needNonDestruction = false;
		// A null extra info value is treated as no flags set.
		boolean isBokehExtraInfo = Optional.ofNullable(dynamicShotExtraInfo).map(NonDestructionNodeChainComposer::checkNonDestructionFlags).orElse(Boolean.FALSE).booleanValue();
		if ((Boolean) Optional.of(DynamicShotUtils.getUpperBits(SemCaptureResult.getResultValue(captureResult, SemCaptureResult.dynamicShotHint))).map(new PathResultFunction(2)).get() | isBokehExtraInfo) {
			PLog.i(this.tag, "checkNeedNonDestruction - Bokeh not support NonDestruction");
			return false;
		}
		Pair pair = (Pair) makerPrivateKeys.get(MakerPrivateKey.filterId);
		// A filter counts only when the filterId pair and its first element are non-null and
		// filterMode is non-zero. A missing filterMode defaults to 0, so a set filterId with no
		// filterMode gives no filter.
		int filterMode = Optional.ofNullable((Integer) makerPrivateKeys.get(MakerPrivateKey.filterMode)).orElse(Integer.valueOf(0)).intValue();
		boolean hasFilter = pair != null && pair.first != null && filterMode != 0;
		boolean isWatermarkEnabled = Optional.ofNullable((Boolean) makerPrivateKeys.get(MakerPrivateKey.enableWatermark)).orElse(Boolean.FALSE).booleanValue();
		boolean hasWatermarkInfo = extraBundle.get(ExtraBundle.WATERMARK_INFO) != null;
		// Watermarking needs both the enable key and a WATERMARK_INFO entry; the key alone does
		// not trigger non-destruction.
		if (hasFilter || (isWatermarkEnabled && hasWatermarkInfo)) {
			needNonDestruction = true;
		}
		return needNonDestruction;
	}

	/**
	 * True when either of the two tested bits is set; for example an extra info of 65536 alone
	 * already returns true.
	 */
	private static Boolean checkNonDestructionFlags(Integer extraInfo) {
		return Boolean.valueOf(((extraInfo.intValue() & 131072) != 0) || ((extraInfo.intValue() & 65536) != 0));
	}

	private static void setChainDisabled(NodeChain nodeChain) {
		nodeChain.setEnabled(false);
	}

	/**
	 * Callback handed to NonDestructionNode. The int argument is ignored and every call throws
	 * InvalidOperationException.
	 */
	private static void throwNodeCallbackError(int i) {
		throw new InvalidOperationException("NonDestructionNode.NodeCallback throws Error");
	}

	@Override
	public void configure(NodeChainCompositionBundle nodeChainCompositionBundle) {
		NodeChain nodeChain = nodeChainCompositionBundle.getNodeChain();
		CamCapability camCapability = nodeChainCompositionBundle.getCamCapability();
		ExtraBundle extraBundle = nodeChainCompositionBundle.getExtraBundle();
		ImageInfo imageInfo = nodeChainCompositionBundle.getImageInfo();
		NodeChainConfiguration nodeChainConfiguration = nodeChainCompositionBundle.getNodeChainConfiguration();
		// A missing configuration, or one that does not list the non-destruction key, disables the
		// chain before any of the checks below run.
		if (nodeChainConfiguration == null || !nodeChainConfiguration.isSupportNodeChainKey(NodeChainKeyContainer.NODE_CHAIN_KEY_NON_DESTRUCTION)) {
			nodeChain.setEnabled(false);
			return;
		}
		try {
			ConditionChecker.checkNotNullWithMessage(nodeChain, "nonDestructionNodeChain");
			ConditionChecker.checkNotNullWithMessage(imageInfo, "imageInfo");
			ConditionChecker.checkNotNullWithMessage(camCapability, "camCapability");
			ConditionChecker.checkNotNullWithMessage(extraBundle, "extraBundle");
			ConditionChecker.checkNotNullWithMessage(imageInfo.getCaptureResult(), "imageInfo.getCaptureResult()");
			ConditionChecker.checkNotNullWithMessage((ConcurrentHashMap) extraBundle.get(ExtraBundle.MAKER_PRIVATE_KEYS), "makerPrivateKeys");
			// RESULT_FORMAT defaults to 256 when absent, which takes the JPEG branch below.
			Integer resultFormat = Optional.ofNullable(extraBundle.get(ExtraBundle.RESULT_FORMAT)).orElse(Integer.valueOf(256));
			int intValue = resultFormat.intValue();
			if (checkNeedNonDestruction(extraBundle, imageInfo.getCaptureResult())) {
				nodeChain.initializeAll();
				((NonDestructionNode) nodeChain.getNode(NonDestructionNode.class, null)).initialize(true);
				JpegNodeBase jpegNodeBase = (JpegNodeBase) nodeChain.getNode(JpegNodeBase.class, "originJpeg");
				// The chain is enabled before the format is checked. An unknown format therefore
				// throws after enabling, and the catch below disables the chain again.
				nodeChain.setEnabled(true);
				PLog.i(this.tag, "configureNonDestructionNodeChain: filter effect node chain is enabled.");
				// Only 256 and HEIC are accepted. HEIC deactivates the JPEG node and 256
				// initializes it, and both branches skip that node when the lookup returned null.
				if (intValue != 256) {
					// 1212500294 is ImageFormat.HEIC
					if (intValue != 1212500294) {
						throw new InvalidOperationException(String.format(Locale.UK, "configureNonDestructionNodeChain fail - unknown resultFormat(%d)", new Object[]{resultFormat}));
					}
					PLog.i(this.tag, "configureNonDestructionNodeChain: JpegNode activate false, HeifNode activate true");
					if (jpegNodeBase != null) {
						jpegNodeBase.setActivate(false);
					}
					return;
				}
				PLog.i(this.tag, "configureNonDestructionNodeChain: JpegNode activate true, HeifNode activate false");
				if (jpegNodeBase != null) {
					jpegNodeBase.initialize(true);
				}
				return;
			}
			// Reached when no filter or watermark needs non-destruction, or an excluded
			// dynamic-shot condition holds.
			nodeChain.setEnabled(false);
		} catch (IllegalArgumentException | IllegalStateException | InvalidOperationException e) {
			// Optional skips the disable call when the chain itself is null.
			Optional.ofNullable(nodeChain).ifPresent(NonDestructionNodeChainComposer::setChainDisabled);
		}
	}

	@Override
	public NodeChain<ImageBuffer, ImageBuffer> create(CamCapability camCapability) {
		NodeChain<ImageBuffer, ImageBuffer> nodeChain = new NodeChain<>(NodeChainKeyContainer.NODE_CHAIN_KEY_NON_DESTRUCTION);
		// The image codec node is registered under the "originImageCodecNode" key. The SEF node
		// and the NonDestructionNode use a null key, which is the key configure uses to look up
		// the NonDestructionNode.
		ImageCodecNodeBase imageCodecNodeBase = (ImageCodecNodeBase) NodeFactory.createNode(ImageCodecNodeBase.class, new ImageCodecNodeCallbackImpl());
		SefNode sefNode = new SefNode(new SefNodeCallbackImpl());
		NonDestructionNode nonDestructionNode = new NonDestructionNode(NonDestructionNodeChainComposer::throwNodeCallbackError, this.context);
		nodeChain.addNode(imageCodecNodeBase, ImageCodecNodeBase.class, "originImageCodecNode", Node.PORT_TYPE_PICTURE);
		nodeChain.addNode(sefNode, SefNode.class, null, Node.PORT_TYPE_PICTURE);
		nodeChain.addNode(nonDestructionNode, NonDestructionNode.class, null, Node.PORT_TYPE_PICTURE);
		return nodeChain;
	}
}
