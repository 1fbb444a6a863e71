/*
 * Builds, configures and releases the ImageBuffer node chains of a post-processing request, plus
 * two separately managed draft chains. The constructor registers one composer per chain key.
 * createNodeChain picks the request's multi-frame key or the single key, builds the shared
 * post-processing and encoding chains, and links a composed multi-frame chain in front of the
 * first post-processing chain. configureNodeChain then configures the stages in a fixed order. Two
 * lazily created inner accessors manage the draft recovery chain, kept in the main chain map, and
 * the draft JPEG chain, kept in a separate draft map that releaseNodeChain empties.
 */
package com.samsung.android.app.galaxyraw.core2.processor.nodeController;

import android.content.Context;

import com.samsung.android.app.galaxyraw.core2.CamCapability;
import com.samsung.android.app.galaxyraw.core2.ExtraBundle;
import com.samsung.android.app.galaxyraw.core2.MakerPrivateKey;
import com.samsung.android.app.galaxyraw.core2.container.CodecConfiguration;
import com.samsung.android.app.galaxyraw.core2.container.DynamicShotMode;
import com.samsung.android.app.galaxyraw.core2.exception.InvalidOperationException;
import com.samsung.android.app.galaxyraw.core2.node.NodeChain;
import com.samsung.android.app.galaxyraw.core2.node.NonDestructionNode;
import com.samsung.android.app.galaxyraw.core2.node.WatermarkNode;
import com.samsung.android.app.galaxyraw.core2.node.imageCodec.ImageCodecNodeBase;
import com.samsung.android.app.galaxyraw.core2.processor.container.NodeChainConfiguration;
import com.samsung.android.app.galaxyraw.core2.processor.container.NodeChainKeyContainer;
import com.samsung.android.app.galaxyraw.core2.processor.nodeController.composer.ArcMfrpNodeChainComposer;
import com.samsung.android.app.galaxyraw.core2.processor.nodeController.composer.DraftEncoderNodeChainComposer;
import com.samsung.android.app.galaxyraw.core2.processor.nodeController.composer.DraftRecoveryNodeChainComposer;
import com.samsung.android.app.galaxyraw.core2.processor.nodeController.composer.MfrpAiFusionHighResNodeChainComposer;
import com.samsung.android.app.galaxyraw.core2.processor.nodeController.composer.MfrpHighResNodeChainComposer;
import com.samsung.android.app.galaxyraw.core2.processor.nodeController.composer.MfrpNodeChainComposer;
import com.samsung.android.app.galaxyraw.core2.processor.nodeController.composer.MpiHighResNodeChainComposer;
import com.samsung.android.app.galaxyraw.core2.processor.nodeController.composer.NodeChainComposer;
import com.samsung.android.app.galaxyraw.core2.processor.nodeController.composer.VirtualApertureNodeChainComposer;
import com.samsung.android.app.galaxyraw.core2.processor.request.PostProcessRequest;
import com.samsung.android.app.galaxyraw.core2.processor.request.ProcessRequest;
import com.samsung.android.app.galaxyraw.core2.processor.util.PLog;
import com.samsung.android.app.galaxyraw.core2.util.CLog;
import com.samsung.android.app.galaxyraw.core2.util.ConditionChecker;
import com.samsung.android.app.galaxyraw.core2.util.ImageBuffer;
import com.samsung.android.app.galaxyraw.core2.util.ImageInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;

public class PppNodeController extends NodeControllerBase {
    public static final CLog.Tag TAG = new CLog.Tag(PppNodeController.class.getSimpleName());
    /**
     * Holds chains built by DraftJpegNodeChainAccessor, kept apart from mNodeChainMap. Being a
     * ConcurrentHashMap, it rejects null keys and values.
     */
    private final Map<NodeChain.Key, NodeChain> mDraftNodeChainMap = new ConcurrentHashMap<>();
    /**
     * Each accessor is created on the first call to its getter, and that same instance is returned
     * afterwards.
     */
    private DraftNodeChainAccessor draftJpegNodeChainAccessor;
    private DraftNodeChainAccessor draftRecoveryNodeChainAccessor;

    public PppNodeController(Context context) {
        super(context);
        // NON_DESTRUCTION is the only key this constructor adds to the connect-post list, and
        // configurePostProcessorNodeChain configures the same key.
        mConnectPostNodeChainList.addAll(Arrays.asList(
                NodeChainKeyContainer.NODE_CHAIN_KEY_NON_DESTRUCTION));

        // Holds one composer per key; lookups that find no composer fail with
        // NullPointerException. Every composer except the draft encoder also receives the context.
        mNodeChainComposerMap.put(NodeChainKeyContainer.NODE_CHAIN_KEY_DRAFT_PROCESSING_ENCODER, new DraftEncoderNodeChainComposer(TAG));
        mNodeChainComposerMap.put(NodeChainKeyContainer.NODE_CHAIN_KEY_DRAFT_RECOVERY, new DraftRecoveryNodeChainComposer(TAG, context));
        mNodeChainComposerMap.put(NodeChainKeyContainer.NODE_CHAIN_KEY_MFRP, new MfrpNodeChainComposer(TAG, context));
        mNodeChainComposerMap.put(NodeChainKeyContainer.NODE_CHAIN_KEY_MFRP_HIGH_RES, new MfrpHighResNodeChainComposer(TAG, context));
        mNodeChainComposerMap.put(NodeChainKeyContainer.NODE_CHAIN_KEY_MFRP_AI_HIGH_RES_FOR_24MP, new MfrpAiFusionHighResNodeChainComposer(TAG, context));
        mNodeChainComposerMap.put(NodeChainKeyContainer.NODE_CHAIN_KEY_ARC_MFRP, new ArcMfrpNodeChainComposer(TAG, context));
        mNodeChainComposerMap.put(NodeChainKeyContainer.NODE_CHAIN_KEY_VIRTUAL_APERTURE, new VirtualApertureNodeChainComposer(TAG, context));
        mNodeChainComposerMap.put(NodeChainKeyContainer.NODE_CHAIN_KEY_MPI_HIGH_RES, new MpiHighResNodeChainComposer(TAG, context));
    }

    private void configureEncoderNodeChain(final ProcessRequest<ImageBuffer> request) {
        configureNodeChain(NodeChainKeyContainer.NODE_CHAIN_KEY_ENCODER, request);
    }

    /**
     * Returns early when the configuration or its multi-frame key is null, and the post-processing
     * and encoder stages still run afterwards.
     */
    private void configureMultiFrameNodeChain(final ProcessRequest<ImageBuffer> request) {
        final NodeChainConfiguration nodeChainConfiguration = request.getNodeChainConfiguration();
        if (nodeChainConfiguration == null) {
            PLog.i(TAG, "configureMultiFrameNodeChain - skip because - nodeChainConfiguration is null");
            return;
        }

        final NodeChain.Key<ImageBuffer, ImageBuffer> multiFrameNodeChainKey = nodeChainConfiguration.getMultiFrameNodeChainKey();
        if (multiFrameNodeChainKey == null) {
            PLog.i(TAG, "configureMultiFrameNodeChain - skip about " + DynamicShotMode.getModeName(request.getDsMode()));
            return;
        }

        PLog.i(TAG, "configureMultiFrameNodeChain: key = " + multiFrameNodeChainKey.getName());
        configureNodeChain(multiFrameNodeChainKey, request);
    }

    private void configurePostProcessorNodeChain(final ProcessRequest<ImageBuffer> request) {
        configureNodeChain(NodeChainKeyContainer.NODE_CHAIN_KEY_NON_DESTRUCTION, request);
    }

    private void configurePreprocessorNodeChain(final ProcessRequest<ImageBuffer> request) {
    }

    /**
     * Runs the stages in a fixed order: pre-processing (an empty method), multi-frame,
     * post-processing on the non-destruction chain, then encoder.
     */
    @Override
    public void configureNodeChain(final ProcessRequest<ImageBuffer> request) {
        PLog.i(TAG, "configureNodeChain E: " + DynamicShotMode.getModeName(request.getDsMode()));

        final NodeChainConfiguration nodeChainConfiguration = request.getNodeChainConfiguration();
        PLog.i(TAG, "configureNodeChain: [%s] nodeChain will be configured", nodeChainConfiguration != null ? nodeChainConfiguration.printNodeChainKeys() : "");

        configurePreprocessorNodeChain(request);
        configureMultiFrameNodeChain(request);
        configurePostProcessorNodeChain(request);
        configureEncoderNodeChain(request);
        PLog.i(TAG, "configureNodeChain X");
    }

    /**
     * Builds chains at most once per chain key. The request must be a PostProcessRequest,
     * otherwise the cast throws ClassCastException.
     */
    @Override
    public void createNodeChain(final ProcessRequest<ImageBuffer> request) {
        PLog.i(TAG, "createNodeChain E");
        // Falls back to NODE_CHAIN_KEY_SINGLE when the configuration or its multi-frame key is
        // null. For example, a request with no configuration yields SINGLE, and one whose
        // configuration names MFRP yields the MFRP key.
        final NodeChain.Key<ImageBuffer, ImageBuffer> nodeChainKey =  Optional.ofNullable(((PostProcessRequest) request).getNodeChainConfiguration())
                .map(NodeChainConfiguration::getMultiFrameNodeChainKey)
                .orElse(NodeChainKeyContainer.NODE_CHAIN_KEY_SINGLE);

        // An existing chain under this key ends the call before the shared post-processing and
        // encoding chains are built again, so repeated requests with the same key do nothing.
        if (getNodeChain(mNodeChainMap, nodeChainKey) != null) {
            PLog.i(TAG, "already created - createNodeChain X");
            return;
        }

        final CamCapability camCapability = request.getCamCapability();
        // Both base-class builders run before the branch below, which reads
        // mFirstPostProcessingNodeChain.
        createPostProcessingNodeChain(camCapability);
        createEncodingNodeChain(camCapability);

        NodeChain nodeChain = null;
        // With the single key no extra chain is composed; the first post-processing chain itself
        // is registered under SINGLE.
        if (nodeChainKey == NodeChainKeyContainer.NODE_CHAIN_KEY_SINGLE) {
            nodeChain = mFirstPostProcessingNodeChain;
        } else {
            @SuppressWarnings("unchecked")
            final NodeChainComposer nodeChainComposer = getNodeChainComposerMap().get(nodeChainKey);
            // Throws a NullPointerException naming the key when the composer map has no entry for
            // it.
            nodeChain = Objects.requireNonNull(nodeChainComposer, "NodeChainComposerMap.get(" + nodeChainKey.getName() + ") is null.")
                    .create(camCapability);
            // Connects the composed chain ahead of the first post-processing chain, in the same
            // previous.connectNodeChain(next) order that the draft JPEG accessor uses.
            nodeChain.connectNodeChain(mFirstPostProcessingNodeChain);
        }

        CLog.e(TAG,"createNodeChain: " + nodeChainKey.getName());
        registerNodeChain(mNodeChainMap, nodeChainKey, nodeChain);
        PLog.i(TAG, "createNodeChain X");
    }

    @Override
    public CLog.Tag getTag() {
        return TAG;
    }

    @Override
    public void releaseNodeChain() {
        super.releaseNodeChain();

        for (final NodeChain draftNodeChain : mDraftNodeChainMap.values()) {
            draftNodeChain.release();
        }
        mDraftNodeChainMap.clear();
    }

    public DraftNodeChainAccessor getDraftJpegNodeChainAccessor() {
        if (draftJpegNodeChainAccessor == null) {
            draftJpegNodeChainAccessor = new DraftJpegNodeChainAccessor();
        }

        return draftJpegNodeChainAccessor;
    }

    public DraftNodeChainAccessor getDraftRecoveryNodeChainAccessor() {
        if (draftRecoveryNodeChainAccessor == null) {
            draftRecoveryNodeChainAccessor = new DraftRecoveryNodeChainAccessor();
        }

        return draftRecoveryNodeChainAccessor;
    }

    /**
     * Manages the draft recovery chain, stored in mNodeChainMap under
     * NODE_CHAIN_KEY_DRAFT_RECOVERY rather than in the draft map. The chain is enabled only when a
     * watermark and a filter effect are both requested.
     */
    public class DraftRecoveryNodeChainAccessor implements DraftNodeChainAccessor {
        @Override
        public void createNodeChain(final CamCapability camCapability) {
            PLog.d(TAG, "createDraftRecoveryNodeChain E");
            // An existing chain under the draft recovery key ends the call, so the chain is
            // created at most once.
            if (PppNodeController.this.getNodeChain(NodeChainKeyContainer.NODE_CHAIN_KEY_DRAFT_RECOVERY) != null) {
                PLog.i(TAG, "already created - createDraftRecoveryNodeChain X");
                return;
            }

            @SuppressWarnings("unchecked") final NodeChainComposer nodeChainComposer = getNodeChainComposerMap().get(NodeChainKeyContainer.NODE_CHAIN_KEY_DRAFT_RECOVERY);
            Objects.requireNonNull(nodeChainComposer);
            NodeChain<ImageBuffer, ImageBuffer> draftRecoveryNodeChain = nodeChainComposer.create(camCapability);
            registerNodeChain(mNodeChainMap, NodeChainKeyContainer.NODE_CHAIN_KEY_DRAFT_RECOVERY, draftRecoveryNodeChain);
            PLog.d(TAG, "createDraftRecoveryNodeChain X");
        }

        @Override
        public void configureNodeChain(final ImageInfo imageInfo, final CamCapability camCapability,
                                       final ExtraBundle extraBundle, final NodeChainConfiguration nodeChainConfiguration) {
            PLog.d(TAG, "configureDraftRecoveryNodeChain E");
            // Looked up before the try so that the catch block can still disable it.
            final NodeChain<ImageBuffer, ImageBuffer> draftRecoveryNodeChain = PppNodeController.this.getNodeChain(mNodeChainMap, NodeChainKeyContainer.NODE_CHAIN_KEY_DRAFT_RECOVERY);

            try {
                ConditionChecker.checkNotNullWithMessage(draftRecoveryNodeChain, "draftRecoveryNodeChain");
                ConditionChecker.checkNotNullWithMessage(imageInfo, "imageInfo");
                ConditionChecker.checkNotNullWithMessage(camCapability, "camCapability");
                ConditionChecker.checkNotNullWithMessage(extraBundle, "extraBundle");
                // The maker private keys arrive in the bundle as a ConcurrentHashMap, and a
                // missing map is rejected by the check that follows.
                final ConcurrentHashMap makerPrivateKeys = (ConcurrentHashMap) extraBundle.get(ExtraBundle.MAKER_PRIVATE_KEYS);
                ConditionChecker.checkNotNullWithMessage(makerPrivateKeys, "makerPrivateKeys");

                // A missing enableWatermark entry counts as false. Any non-null FILTER_EFFECT
                // value counts as a filter effect, whatever it holds.
                final boolean isWatermarkEnabled = Optional.ofNullable((Boolean) makerPrivateKeys.get(MakerPrivateKey.enableWatermark)).orElse(false);
                final boolean hasFilterEffect = extraBundle.get(ExtraBundle.FILTER_EFFECT) != null;

                // Both conditions are required. For example, watermark on with no filter effect,
                // or a filter effect with watermark off, takes the else branch and disables the
                // chain.
                if (isWatermarkEnabled && hasFilterEffect) {
                    // Initializes all nodes together first. The non-destruction node is then
                    // initialized again with a flag that is true unless disableNonDestruction is
                    // set; a missing entry gives true.
                    draftRecoveryNodeChain.initializeAll();

                    final NonDestructionNode nonDestructionNode = draftRecoveryNodeChain.getNode(NonDestructionNode.class, null);
                    final boolean disableNonDestruction = Optional.ofNullable((Boolean) makerPrivateKeys.get(MakerPrivateKey.disableNonDestruction)).orElse(false);
                    PLog.i(TAG, "DisableNonDestruction = " + disableNonDestruction);
                    nonDestructionNode.initialize(!disableNonDestruction);

                    // The two codec nodes share a class and are told apart by name: this one gets
                    // a decode configuration, and the later one gets an encode configuration.
                    ImageCodecNodeBase imageCodecNodeBase = draftRecoveryNodeChain.getNode(ImageCodecNodeBase.class, "decodeImageCodecNodeBase");
                    CodecConfiguration codecConfiguration = new CodecConfiguration(new CodecConfiguration.DecodeBuilder(camCapability, imageInfo));
                    imageCodecNodeBase.setCodecConfiguration(codecConfiguration);

                    WatermarkNode watermarkNode = draftRecoveryNodeChain.getNode(WatermarkNode.class, null);
                    WatermarkNode.WatermarkInitParam watermarkInitParam = new WatermarkNode.WatermarkInitParam(camCapability);
                    watermarkNode.reconfigure(watermarkInitParam);

                    ImageCodecNodeBase imageCodecNodeBase1 = draftRecoveryNodeChain.getNode(ImageCodecNodeBase.class, "encodeImageCodecNodeBase");
                    // Passes the ENCODE_FORMAT bundle value as the encode quality, using 256 when
                    // the entry is absent.
                    int jpegQuality = Optional.ofNullable(extraBundle.get(ExtraBundle.ENCODE_FORMAT)).orElse(256);
                    CodecConfiguration codecConfiguration1 = new CodecConfiguration(new CodecConfiguration.EncodeBuilder(jpegQuality, camCapability, imageInfo));
                    imageCodecNodeBase1.setCodecConfiguration(codecConfiguration1);
                    // Enabling comes last, after every node is configured, and the catch disables
                    // the chain, so a failed step never leaves it enabled.
                    draftRecoveryNodeChain.setEnabled(true);
                    PLog.i(TAG, "configureDraftRecoveryNodeChain: filter effect node chain is enabled.");
                } else {
                    draftRecoveryNodeChain.setEnabled(false);
                }
            } catch (final IllegalArgumentException | IllegalStateException | InvalidOperationException e) {
                // On any of the three caught exception types, the chain is disabled through
                // DraftChainConsumer selector 0 if it exists; other exception types propagate.
                Optional.ofNullable(draftRecoveryNodeChain).ifPresent(new DraftChainConsumer(0));
            }

            PLog.d(TAG, "configureDraftRecoveryNodeChain X");
        }

        /**
         * Used by DraftChainConsumer with selector 0; the chain must be non-null.
         */
        public static void disableChain(NodeChain nodeChain) {
            nodeChain.setEnabled(false);
        }

        @Override
        public <InputData_T, OutputData_T> NodeChain<InputData_T, OutputData_T> getNodeChain() {
            // Reads mNodeChainMap directly, so it returns null until createNodeChain has
            // registered the chain.
            final NodeChain nodeChain = PppNodeController.this.mNodeChainMap.get(NodeChainKeyContainer.NODE_CHAIN_KEY_DRAFT_RECOVERY);
            return (NodeChain<InputData_T, OutputData_T>) nodeChain;
        }

        @Override
        public void deinitializeNodeChain() {
        }
    }

    /**
     * Manages the draft JPEG chain in mDraftNodeChainMap. Creation builds the listed chains and
     * links them in list order; configuration runs the encoder composer only when another listed
     * chain is active.
     */
    public class DraftJpegNodeChainAccessor implements DraftNodeChainAccessor {
        /**
         * Lists the draft chains in link order. The first entry is the head chain used by
         * createNodeChain and getNodeChain, and it is the only entry.
         */
        private static final List<NodeChain.Key<ImageBuffer, ImageBuffer>> mConnectDraftNodeChainList = new ArrayList<NodeChain.Key<ImageBuffer, ImageBuffer>>() {
            {
                add(NodeChainKeyContainer.NODE_CHAIN_KEY_DRAFT_PROCESSING_ENCODER);
            }
        };
        /**
         * Shadows the outer TAG, so most logs here carry this class name; two calls use the
         * controller's getTag() instead.
         */
        private final CLog.Tag TAG = new CLog.Tag(DraftJpegNodeChainAccessor.class.getSimpleName());

        @Override
        public void createNodeChain(final CamCapability camCapability) {
            PLog.d(TAG, "createDraftJpegNodeChain E");

            PLog.d(TAG, "createNodeChain E");
            // A head chain that is already present ends the call, because the head and the rest of
            // the list are built together.
            if (containNodeChain(getDraftNodeChainMap(PppNodeController.this), mConnectDraftNodeChainList.get(0))) {
                PLog.i(PppNodeController.this.getTag(), "already created - createNodeChain X");
                return;
            }

            @SuppressWarnings("unchecked") final NodeChainComposer nodeChainComposer = getNodeChainComposerMap().get(mConnectDraftNodeChainList.get(0));
            Objects.requireNonNull(nodeChainComposer);
            NodeChain<ImageBuffer, ImageBuffer> nodeChain = nodeChainComposer.create(camCapability);
            registerNodeChain(getDraftNodeChainMap(PppNodeController.this), mConnectDraftNodeChainList.get(0), nodeChain);
            NodeChain prevNodeChain = nodeChain;

            // Composes, registers and connects each key not yet in the draft map after the
            // previous chain. With only the head key listed, which was registered just above,
            // every iteration is skipped.
            for (final NodeChain.Key<ImageBuffer, ImageBuffer> nextNodeChainKey : mConnectDraftNodeChainList) {
                if (containNodeChain(getDraftNodeChainMap(PppNodeController.this), nextNodeChainKey)) {
                    continue;
                }

                @SuppressWarnings("unchecked") final NodeChainComposer nodeChainComposer1 = getNodeChainComposerMap().get(nextNodeChainKey);
                Objects.requireNonNull(nodeChainComposer1);
                nodeChain = nodeChainComposer1.create(camCapability);
                registerNodeChain(getDraftNodeChainMap(PppNodeController.this), nextNodeChainKey, nodeChain);
                prevNodeChain.connectNodeChain(nodeChain);
                prevNodeChain = nodeChain;
            }

            PLog.d(TAG, "createNodeChain X");
        }

        @Override
        public void configureNodeChain(final ImageInfo imageInfo, final CamCapability camCapability,
                                       final ExtraBundle extraBundle, final NodeChainConfiguration nodeChainConfiguration) {
            PLog.d(TAG, "configureNodeChain E");
            // Configures only the draft encoder chain; extraBundle and nodeChainConfiguration are
            // unused here.
            configureDraftEncoderNodeChain(imageInfo, camCapability);
            PLog.d(TAG, "configureNodeChain X");
        }

        private void configureDraftEncoderNodeChain(final ImageInfo imageInfo, final CamCapability camCapability) {
            final NodeChain<ImageBuffer, ImageBuffer> draftJpegNodeChain = (NodeChain<ImageBuffer, ImageBuffer>) getDraftNodeChainMap(PppNodeController.this).get(NodeChainKeyContainer.NODE_CHAIN_KEY_DRAFT_PROCESSING_ENCODER);
            if (draftJpegNodeChain == null) {
                PLog.d(TAG, "configureDraftEncoderNodeChain: draftJpegNodeChain is null, so return.");
                return;
            }

            // True when no listed chain other than the encoder is enabled and fully initialized.
            // With only the encoder key listed, the filter leaves an empty stream, and noneMatch
            // on an empty stream returns true.
            boolean isNodeChainsActive = mConnectDraftNodeChainList.stream().filter(new DraftChainPredicate(0))
                    .map(getDraftNodeChainMap(PppNodeController.this)::get)
                    .noneMatch(new DraftChainPredicate(1));

            // When this holds, the encoder chain is disabled and the composer configure step below
            // is skipped.
            if (isNodeChainsActive) {
                draftJpegNodeChain.setEnabled(false);
                PLog.d(PppNodeController.this.getTag(), "configureDraftEncoderNodeChain: skip draft encode node chain.");
                return;
            }

            @SuppressWarnings("unchecked") final NodeChainComposer nodeChainComposer
                    = PppNodeController.this.getNodeChainComposerMap().get(NodeChainKeyContainer.NODE_CHAIN_KEY_DRAFT_PROCESSING_ENCODER);
            // Passes the chain, capability and image info to the composer in a composition bundle;
            // the null check throws if no composer is registered.
            Objects.requireNonNull(nodeChainComposer).configure(
                    new NodeChainComposer.NodeChainCompositionBundle.Builder(draftJpegNodeChain, camCapability)
                            .setImageInfo(imageInfo)
                            .build());
        }

        @Override
        public void deinitializeNodeChain() {
        }

        /**
         * Used by DraftChainPredicate selector 0 to leave the encoder out of the activity check.
         * The comparison is by reference.
         */
        public static boolean isNotDraftEncoderKey(NodeChain.Key<ImageBuffer, ImageBuffer> k) {
            return k != NodeChainKeyContainer.NODE_CHAIN_KEY_DRAFT_PROCESSING_ENCODER;
        }

        public static boolean isChainActive(NodeChain<ImageBuffer, ImageBuffer> nc) {
            // A null chain, a disabled chain, or a chain whose nodes are not all initialized give false.
            return Optional.ofNullable(nc)
                    .filter(chain -> chain.enabled)
                    .filter(NodeChain::isAllInitialized).isPresent();
        }

        @Override
        public <InputData_T, OutputData_T> NodeChain<InputData_T, OutputData_T> getNodeChain() {
            // Returns the head chain from the draft map, or null before createNodeChain has run.
            return (NodeChain<InputData_T, OutputData_T>) getDraftNodeChainMap(PppNodeController.this).get(mConnectDraftNodeChainList.get(0));
        }
    }

    /**
     * Hands out the live draft map, not a copy, as a raw Map; the inner accessors reach the map
     * through it.
     */
    public static Map getDraftNodeChainMap(PppNodeController instance) {
        return instance.mDraftNodeChainMap;
    }
}
