/*
 * Runs image requests through a node controller state manager and lets only one post-processing
 * sequence use the processor at a time. The process method claims the sequence id of the first
 * request and rejects requests with any other id until the last count of that sequence has been
 * processed. The ExtraBundle carries the id only while the node chain runs, and flexible YUV
 * output is packed before it is wrapped in a ProcessResult. The sequence id changes only inside
 * synchronized methods of the same instance, so an endSequence call from another thread cannot
 * interleave with a running process call.
 */
package com.samsung.android.app.galaxyraw.core2.processor;

import android.util.Size;

import com.samsung.android.app.galaxyraw.core2.ExtraBundle;
import com.samsung.android.app.galaxyraw.core2.exception.InvalidOperationException;
import com.samsung.android.app.galaxyraw.core2.node.NodeChain;
import com.samsung.android.app.galaxyraw.core2.processor.nodeController.NodeController;
import com.samsung.android.app.galaxyraw.core2.processor.nodeController.state.NodeControllerStateManager;
import com.samsung.android.app.galaxyraw.core2.processor.request.ProcessRequest;
import com.samsung.android.app.galaxyraw.core2.util.ImageBuffer;
import com.samsung.android.app.galaxyraw.core2.util.ImageInfo;
import com.samsung.android.app.galaxyraw.core2.util.ImageUtils;
import com.samsung.android.app.galaxyraw.core2.util.ImgFormat;
import com.samsung.android.app.galaxyraw.core2.util.StrideInfo;

import java.util.Locale;
import java.util.Objects;

public class ProcessorBase {
  protected static final int EMPTY_PP_SEQUENCE_ID = -1;
  /**
   * Id of the sequence that owns this processor, or -1 when none does. A request whose own id is
   * -1 leaves the processor unclaimed, so the next request with any id is accepted.
   */
  private int mCurrentPpSequenceId = -1;

  protected final NodeControllerStateManager mNodeControllerStateManager;

  public ProcessorBase(NodeController nodeController) {
    mNodeControllerStateManager = new NodeControllerStateManager(nodeController);
  }

  // Copies flexible (non-packed) YUV output into a packed buffer; other formats are returned as is.
  private ImageBuffer packOutputData(ImageBuffer outputBuffer) {
    if (outputBuffer == null) {
      return null;
    }

    ImageInfo imageInfo = outputBuffer.info;
    ImgFormat format = imageInfo.format;

    if (format != ImgFormat.YUV_420_888 && format != ImgFormat.YCBCR_P010) {
      return outputBuffer;
    }

    final StrideInfo strideInfo = imageInfo.getStrideInfo();

    // A YUV buffer without stride info cannot be judged packed or not, so it is treated as an
    // error rather than passed through.
    if (strideInfo == null) {
      throw new InvalidOperationException("stride info is null");
    }

    if (strideInfo.isPackedFormat()) {
      return outputBuffer;
    }

    // The size is required only on the conversion path. A missing size throws NullPointerException
    // with this message, not InvalidOperationException.
    Size size = Objects.requireNonNull(imageInfo.size, "picture size is null.");

    // The packed buffer is sized by format.computeSize for the picture size, with null passed as
    // the second argument.
    ImageBuffer packedOutputBuffer =
        ImageBuffer.allocate2(format.computeSize(size, null), null);

    if (!ImageUtils.convertToPacked(format.formatCode, outputBuffer, packedOutputBuffer)) {
      throw new InvalidOperationException("packing flexible yuv is failed");
    }

    return packedOutputBuffer;
  }

  private static void putProcessSequenceId(ExtraBundle extraBundle, int sequenceId) {
    if (extraBundle != null) {
      extraBundle.put(ExtraBundle.PROCESS_SEQUENCE_ID, sequenceId);
    }
  }

  private static void removeProcessSequenceId(ExtraBundle extraBundle) {
    if (extraBundle != null) {
      extraBundle.remove(ExtraBundle.PROCESS_SEQUENCE_ID);
    }
  }

  /**
   * Releases the claim so that the next process call is accepted whatever its sequence id. It does
   * not touch the node chain.
   */
  public synchronized void endSequence()
  {
    mCurrentPpSequenceId = EMPTY_PP_SEQUENCE_ID;
  }

  public synchronized int getCurrentPpSequenceId() {
    return mCurrentPpSequenceId;
  }

  /**
   * Example: with no sequence running, a request with id 7 and count 1 of 3 claims id 7. A request
   * with id 8 then throws until the id 7 request with count 3 of 3 finishes and calls endSequence.
   */
  public synchronized ProcessResult<ImageBuffer> process(
      NodeChain.Key<ImageBuffer, ImageBuffer> nodeChainKey,
      ProcessRequest<ImageBuffer> request) {
    final int requestSequenceId = request.getPpSequenceId();
    if (mCurrentPpSequenceId == EMPTY_PP_SEQUENCE_ID) {
      mCurrentPpSequenceId = requestSequenceId;
    } else if (mCurrentPpSequenceId != requestSequenceId) {
      throw new InvalidOperationException(
          String.format(
              Locale.UK,
              "already current sequence(id %d) is running, new sequence(id %d) can't be started",
              mCurrentPpSequenceId,
              requestSequenceId));
    }

    ExtraBundle extraBundle = request.getExtraBundle();
    // When the request has no bundle, a new one is created so the sequence id can still reach the
    // node chain. It is not set back on the request, but it is returned in the result.
    if (extraBundle == null) {
      extraBundle = ExtraBundle.create();
    }
    putProcessSequenceId(extraBundle, requestSequenceId);
    // If the node chain or packOutputData throws, the method exits before the id is removed from
    // the bundle and before endSequence runs, so this sequence keeps its claim.
    ImageBuffer processedOutput =
        packOutputData(mNodeControllerStateManager.process(
            nodeChainKey, request, extraBundle));

    // Because the id is removed after the node chain runs, the bundle returned in the
    // ProcessResult carries no process sequence id.
    removeProcessSequenceId(extraBundle);

    final int currentProcessCount = request.getCurrentProcessCount();
    final int totalProcessCount = request.getTotalProcessCount();
    final ProcessResult<ImageBuffer> result = new ProcessResult<>(nodeChainKey,
                                                                  processedOutput,
                                                                  extraBundle,
                                                                  requestSequenceId,
                                                                  currentProcessCount,
                                                                  totalProcessCount);

    // Using >= also ends the sequence when the current count overshoots the total, for example 4
    // of 3, or when the total is 0.
    if (currentProcessCount >= totalProcessCount)
    {
      endSequence();
    }
    return result;
  }

  /**
   * Delegates to the state manager without taking this object's lock, unlike the sequence methods
   * above.
   */
  public void releaseNodeChain() {
    mNodeControllerStateManager.releaseNodeChain();
  }

}
