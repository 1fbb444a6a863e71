/*
 * Builds and runs a linear pipeline of nodes. addNode links each new node's input port to the
 * previous node's output port of the same port type, and the first node's input port becomes the
 * head that processing pushes data into. connectNodeChain links two chains when one's output data
 * class equals the next one's input data class, and processFullInternal then hands each chain's
 * result to the next by recursion. Most methods lock on the chain instance, and the lifecycle
 * calls walk the nodes in insertion order. After release the head is null, so processing throws
 * until a node is added again.
 */
package com.samsung.android.app.galaxyraw.core2.node;

import com.samsung.android.app.galaxyraw.core2.ExtraBundle;
import com.samsung.android.app.galaxyraw.core2.exception.InvalidOperationException;
import com.samsung.android.app.galaxyraw.core2.processor.container.NodeChainKeyContainer;
import com.samsung.android.app.galaxyraw.core2.util.CLog;
import com.samsung.android.app.galaxyraw.core2.util.ImageBuffer;
import com.samsung.android.app.galaxyraw.core2.util.ReflectionUtils;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

public class NodeChain<InputData_T, OutputData_T> {
    public static final int DEFAULT_FLAGS = 0;
    private static final CLog.Tag TAG = new CLog.Tag("NodeChain");

    /**
     * Nodes in insertion order; the last entry is the node that the next addNode connects to.
     */
    public final ArrayList<NodeConnectionInfo> connections = new ArrayList<>();
    public final Key key;
    /**
     * Lookup table for getNode; a repeated name replaces the earlier node here, while connections
     * keeps both.
     */
    public final ConcurrentHashMap<String, Node> nodesByName = new ConcurrentHashMap<>();
    /**
     * Input port of the first node: set by the first addNode, cleared by release, and read by
     * process and processFullInternal.
     */
    public Node.InputPort headInputPort;
    /**
     * Chain that processFullInternal hands this chain's output to; abortChain also follows it.
     */
    public NodeChain nextChain;
    /**
     * When false, process returns at once, processFullInternal passes its input on unchanged, and
     * abortChain skips this chain's own nodes.
     */
    public boolean enabled = true;

    public NodeChain(Key key) {
        this.key = key;
    }

    public static class Key<InputData_T, OutputData_T> {
        private final int mId;
        private final String mName;
        private final NodeChainKeyContainer.Usage mUsage;
        private final Node.PortType<InputData_T> mPortType;
        private final Class<InputData_T> mInputDataClass;
        private final Class<OutputData_T> mOutputDataClass;

        public Key(int id, Node.PortType<InputData_T> portType) {
            this(id, "Unknown", NodeChainKeyContainer.Usage.NONE, portType);
        }

        public Key(int id, String name, NodeChainKeyContainer.Usage usage, Node.PortType<InputData_T> portType) {
            mId = id;
            mName = name;
            mUsage = usage;
            mPortType = portType;
            // Index 0 gives the input data class and index 1 the output data class, both taken
            // from the runtime class of this key; connectNodeChain and the process methods later
            // check data against them.
            mInputDataClass = ReflectionUtils.getGenericSuperParameterClass(getClass(), 0);
            mOutputDataClass = ReflectionUtils.getGenericSuperParameterClass(getClass(), 1);
        }

        public int getId() {
            return mId;
        }

        public Class<InputData_T> getInputDataClass() {
            return mInputDataClass;
        }

        public String getName() {
            return mName;
        }

        public Class<OutputData_T> getOutputDataClass() {
            return mOutputDataClass;
        }

        public Node.PortType<InputData_T> getPortType() {
            return mPortType;
        }

        public NodeChainKeyContainer.Usage getUsage() {
            return mUsage;
        }
    }

    /**
     * Every check runs before anything changes, so a call that throws leaves connections,
     * headInputPort and nodesByName as they were.
     */
    public final synchronized void addNode(Node newNode, Class nodeClass, String nodeName, Node.PortType connectPortType) {
        Node.InputPort newInputPort = newNode.getInputPort(connectPortType);
        if (newInputPort == null) {
            throw new IllegalArgumentException(String.format(Locale.UK,
                    "newNode(%s) doesn't have inputPort which corresponds with connectPortType(%s)", newNode, connectPortType));
        }

        // The first node must accept the key's port type and becomes the head; each later node is
        // wired to the current last node instead.
        if (connections.isEmpty()) {
            if (!key.getPortType().equals(connectPortType)) {
                throw new IllegalArgumentException(String.format(Locale.UK,
                        "connectPortType(%s) isn't equal with nodeChain inputPortType(%s)", connectPortType, key.getPortType()));
            }
            headInputPort = newInputPort;
        } else {
            NodeConnectionInfo lastNodeConnectionInfo = connections.get(connections.size() - 1);
            Node.OutputPort lastOutputPort = lastNodeConnectionInfo.node.getOutputPort(connectPortType);

            if (lastOutputPort == null) {
                throw new InvalidOperationException(String.format(Locale.UK,
                        "lastNode(%s) doesn't have outputPort which corresponds with connectPortType(%s)", lastNodeConnectionInfo.node, connectPortType));
            }
            Node.connectPort(lastOutputPort, newInputPort);
        }
        connections.add(new NodeConnectionInfo(newNode));
        // Uses the same fallback as getNode, so two unnamed nodes of one class share the
        // simple-name key and the later one wins.
        if (nodeName == null || nodeName.isEmpty()) {
            nodeName = nodeClass.getSimpleName();
        }
        nodesByName.put(nodeName, newNode);
    }

    /**
     * Only the data classes are compared, not port types, and the comparison is exact. Example: an
     * ImageBuffer output matches an ImageBuffer input, but not an input declared as a superclass.
     * A new call replaces any earlier next chain.
     */
    public final synchronized void connectNodeChain(NodeChain nextNodeChain) {
        Class inputClazz = nextNodeChain.key.getInputDataClass();
        Class outputClazz = key.getOutputDataClass();

        if (!Objects.equals(inputClazz, outputClazz)) {
            throw new InvalidOperationException(String.format(Locale.UK,
                    "connectNodeChain fail - next nodeChain(key id %d) " +
                            "inputClass(%s) doesn't correspond with " +
                            "this nodeChain(key id %d) outputClass(%s)",
                    nextNodeChain.key.getId(), inputClazz, key.getId(), outputClazz));
        }
        nextChain = nextNodeChain;
    }

    public final synchronized void initializeAll() {
        for (NodeConnectionInfo connectionInfo : connections) {
            connectionInfo.node.initialize(true, false);
        }
    }

    public final synchronized void deinitializeAll() {
        for (NodeConnectionInfo connectionInfo : connections) {
            try {
                connectionInfo.node.deinitialize();
            } catch (IllegalStateException ignored) {

            }
        }
    }

    /**
     * Takes no lock, so it can reach the nodes while another thread is inside process. Each node's
     * exceptions are swallowed, and the recursion into nextChain means aborting the first chain
     * aborts the whole linked sequence.
     */
    public final void abortChain() {
        if (enabled) {
            for (NodeConnectionInfo connectionInfo : connections) {
                try {
                    connectionInfo.node.abort();
                } catch (Exception ignored) {
                }
            }
        }
        if (nextChain != null) {
            nextChain.abortChain();
        }
    }

    public final synchronized void deactivate() {
        for (NodeConnectionInfo connectionInfo : connections) {
            connectionInfo.node.setActivate(false);
        }
    }

    /**
     * The head is cleared first, so a later process call reports a released chain; nextChain stays
     * linked.
     */
    public final synchronized void release() {
        headInputPort = null;
        for (NodeConnectionInfo connectionInfo : connections) {
            connectionInfo.node.release();
        }
        connections.clear();
        nodesByName.clear();
    }

    /**
     * Each node's state maps to a Boolean and the first false is returned; orElse(true) covers
     * both a fully initialized chain and an empty one.
     */
    public final synchronized boolean isAllInitialized() {
        return connections.stream()
                .map(e -> e.node.isInitialized())
                .filter(isInitialized -> !isInitialized)
                .findFirst()
                .orElse(true);
    }

    public final synchronized void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Reads the concurrent map without the chain lock. An unknown name returns null, because
     * Class.cast passes null through, while a node of another class throws
     * InvalidOperationException.
     */
    public final <T extends Node> T getNode(Class<T> nodeClass, String nodeName) {
        try {
            if (nodeName == null || nodeName.isEmpty()) {
                nodeName = nodeClass.getSimpleName();
            }
            return nodeClass.cast(nodesByName.get(nodeName));
        } catch (ClassCastException e){
            throw new InvalidOperationException("getNode fail - Could not find "+nodeClass);
        }
    }

    /**
     * Returns a new list, so callers may change it without touching connections.
     */
    public final synchronized ArrayList<Node> getNodes() {
        ArrayList<Node> nodes = new ArrayList<>();
        for (NodeConnectionInfo nodeConnectionInfo : connections) {
            nodes.add(nodeConnectionInfo.node);
        }
        return nodes;
    }

    /**
     * The result is only checked against the key's output class and then dropped; nothing goes to
     * nextChain. Example: with output class ImageBuffer, a result of another class throws
     * InvalidOperationException that wraps the ClassCastException.
     */
    public final synchronized void process(ExtraBundle params, ImageBuffer src) {
        if (!enabled) {
            return;
        }
        Node.InputPort headPort = headInputPort;
        if (headPort == null) {
            throw new InvalidOperationException(String.format(Locale.UK,
                    "any node doesn't exist in nodeChain(key id %d) or released", key.getId()));
        }
        try {
            Object out = Node.set(headPort, src, params);
            Class clazz = key.getOutputDataClass();
            if (!clazz.equals(Void.class)) {
                clazz.cast(out);
            }
        } catch (ClassCastException cce){
            throw new InvalidOperationException(String.format(Locale.UK, "nodeChain(key id %d) process fail", key.getId()), cce);
        }
    }

    /**
     * Runs this chain and every linked one, then checks the final result as an ImageBuffer. A
     * result of another class throws InvalidOperationException, while null passes through
     * unchanged.
     */
    public final Object processFull(Object params, ExtraBundle extraBuffers) {
        try {
            Class clazz;

            Object out = processFullInternal(params, extraBuffers);
            clazz = ImageBuffer.class;

            if (clazz.equals(Void.class)) {
                return null;
            } else {
                return clazz.cast(out);
            }
        } catch (ClassCastException cce) {
            throw new InvalidOperationException(String.format(Locale.UK, "nodeChain(key id %d) processFull fail", key.getId()), cce);
        }
    }

    /**
     * The lock covers only this chain's node work and the read of nextChain. It is released before
     * the recursive call, so this path holds at most one chain's lock at a time.
     */
    public final Object processFullInternal(Object params, ExtraBundle extraBuffers) {
        NodeChain nextNodeChain = null;
        synchronized (this) {
            if (enabled) {
                Node.InputPort headPort = headInputPort;
                if (headPort == null) {
                    throw new InvalidOperationException(String.format(Locale.UK,
                            "any node doesn't exist in nodeChain(key id %d) or released", key.getId()));
                }
                // The head's result replaces params and becomes the next chain's input.
                params = Node.set(headPort, params, extraBuffers);
            }
            nextNodeChain = nextChain;
        }
        try {
            // A null result ends the sequence early, so later chains are skipped.
            if (params == null || nextNodeChain == null) {
                return params;
            }
            // Casts to the next chain's declared input class before handing over; a mismatch
            // throws InvalidOperationException naming the next chain's key id.
            return nextNodeChain.processFullInternal((nextNodeChain.key.getInputDataClass()).cast(params), extraBuffers);
        } catch (ClassCastException cce) {
            throw new InvalidOperationException(String.format(Locale.UK, "nodeChain(key id %d) processFullInternal fail", nextNodeChain.key.getId()), cce);
        }
    }

    public static class NodeConnectionInfo {
        public final Node node;

        public NodeConnectionInfo(Node node) {
            this.node = node;
        }
    }
}
