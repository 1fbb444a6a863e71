/*
 * Defines the two-step contract for a node chain of ImageBuffer nodes. create assembles the chain
 * for a capability, and configure later receives that chain again inside a
 * NodeChainCompositionBundle, along with per-capture data, and decides how to set it up. The
 * implementations shown look up the nodes that create added, so create must run before configure
 * on the same chain.
 */
package com.samsung.android.app.galaxyraw.core2.processor.nodeController.composer;

import com.samsung.android.app.galaxyraw.core2.CamCapability;
import com.samsung.android.app.galaxyraw.core2.ExtraBundle;
import com.samsung.android.app.galaxyraw.core2.node.NodeChain;
import com.samsung.android.app.galaxyraw.core2.processor.container.NodeChainConfiguration;
import com.samsung.android.app.galaxyraw.core2.util.ImageBuffer;
import com.samsung.android.app.galaxyraw.core2.util.ImageInfo;

public interface NodeChainComposer {

	/**
	 * Immutable snapshot of the inputs to configure. Every field is final and is set only by the
	 * private constructor, which is fed by the Builder.
	 */
	final class NodeChainCompositionBundle {

		private final CamCapability camCapability;
		private final int dsCondition;
		private final ExtraBundle extraBundle;
		private final ImageInfo imageInfo;
		private final NodeChain<ImageBuffer, ImageBuffer> nodeChain;
		private final NodeChainConfiguration nodeChainConfiguration;

		/**
		 * The chain and capability are fixed by the constructor. The other four values are
		 * optional; if their setters are never called they reach the bundle as null, or 0 for
		 * dsCondition. Each setter returns the builder so calls can be chained before build.
		 */
		public static final class Builder {

			private final CamCapability camCapability;
			private int dsCondition;
			private ExtraBundle extraBundle;
			private ImageInfo imageInfo;
			private NodeChainConfiguration nodeChainConfiguration;
			private final NodeChain<ImageBuffer, ImageBuffer> nodeChain;

			public Builder(NodeChain<ImageBuffer, ImageBuffer> nodeChain, CamCapability camCapability) {
				this.nodeChain = nodeChain;
				this.camCapability = camCapability;
			}

			public NodeChainCompositionBundle build() {
				return new NodeChainCompositionBundle(this);
			}

			public Builder setDsCondition(int dsCondition) {
				this.dsCondition = dsCondition;
				return this;
			}

			public Builder setExtraBundle(ExtraBundle extraBundle) {
				this.extraBundle = extraBundle;
				return this;
			}

			public Builder setImageInfo(ImageInfo imageInfo) {
				this.imageInfo = imageInfo;
				return this;
			}

			public Builder setNodeChainConfiguration(NodeChainConfiguration nodeChainConfiguration) {
				this.nodeChainConfiguration = nodeChainConfiguration;
				return this;
			}
		}

		/**
		 * Copies the builder's fields at build time, so later setter calls on the same builder
		 * leave an already built bundle unchanged.
		 */
		private NodeChainCompositionBundle(Builder builder) {
			this.nodeChain = builder.nodeChain;
			this.camCapability = builder.camCapability;
			this.imageInfo = builder.imageInfo;
			this.extraBundle = builder.extraBundle;
			this.nodeChainConfiguration = builder.nodeChainConfiguration;
			this.dsCondition = builder.dsCondition;
		}

		public CamCapability getCamCapability() {
			return this.camCapability;
		}

		public int getDsCondition() {
			return this.dsCondition;
		}

		public ExtraBundle getExtraBundle() {
			return this.extraBundle;
		}

		public ImageInfo getImageInfo() {
			return this.imageInfo;
		}

		public NodeChain<ImageBuffer, ImageBuffer> getNodeChain() {
			return this.nodeChain;
		}

		public NodeChainConfiguration getNodeChainConfiguration() {
			return this.nodeChainConfiguration;
		}
	}

	void configure(NodeChainCompositionBundle nodeChainCompositionBundle);

	NodeChain<ImageBuffer, ImageBuffer> create(CamCapability camCapability);
}
