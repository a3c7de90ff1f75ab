package com.norravia.dfsbroker;

import com.norravia.common.remotecall.model.RemoteRequest;
import com.norravia.dfsbroker.storagepool.api.StoragePoolApi;
import com.norravia.dfsbroker.storagepool.model.dto.StoragePoolCreateDTO;
import com.norravia.dfsbroker.storagepool.model.remote.ResponseStoragePool;
import com.norravia.dfsbroker.storagepool.request.CreatePoolRequest;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import org.springframework.context.annotation.AnnotationConfigApplicationContext;

/**
 * Shared by the tests: starts stubs/ceph_restful.py once on a free port, and a Spring context over
 * com.norravia, as a program that uses this library would.
 */
public final class CephStandIn {

    public static final String KEY = "stand-in-key";

    private static CephStandIn instance;

    private final int port;

    private final String adminKey;

    private final AnnotationConfigApplicationContext context;

    /**
     * "--port 0" lets the script take a free port. The two readLine calls below expect the port on
     * the first stdout line and the admin key on the second, in that order.
     */
    private CephStandIn() throws IOException {
        Process process = new ProcessBuilder("python3", "stubs/ceph_restful.py", "--port", "0", "--key", KEY)
                .redirectError(ProcessBuilder.Redirect.INHERIT).start();
        // The python process is stopped only when the JVM exits, since the one instance is shared
        // and never torn down.
        Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
        BufferedReader out = new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8));
        // If the process dies before printing, readLine returns null and trim throws a
        // NullPointerException.
        port = Integer.parseInt(out.readLine().trim());
        adminKey = out.readLine().replace("client.admin key: ", "");
        // The context is built only after the port is known, and scans com.norravia as a using
        // program would.
        context = new AnnotationConfigApplicationContext("com.norravia");
    }

    /**
     * This is synchronized so that tests running at once start a single process. instance is never
     * reset, so pools, filesystems and rules made by one test stay visible to the others.
     */
    public static synchronized CephStandIn get() throws IOException {
        if (instance == null) {
            instance = new CephStandIn();
        }
        return instance;
    }

    /**
     * A request that carries the stand-in's address, port and key.
     */
    public RemoteRequest request() {
        return connect(new RemoteRequest());
    }

    /**
     * Fills the stand-in's address, port and key on a request that a caller built itself.
     */
    public <T extends RemoteRequest> T connect(T remoteRequest) {
        remoteRequest.setClusterAddress("127.0.0.1");
        remoteRequest.setClusterPort(port);
        // This sends KEY, the key handed over by --key, not the admin key read back at start.
        remoteRequest.setAuthKey(KEY);
        return remoteRequest;
    }

    public String adminKey() {
        return adminKey;
    }

    /**
     * Creates a replicated pool of 8 PGs and answers it as GET /pool lists it.
     */
    public ResponseStoragePool createReplicatedPool(String name) throws Throwable {
        StoragePoolApi storagePoolApi = bean(StoragePoolApi.class);
        storagePoolApi.createPool(request(), new StoragePoolCreateDTO(name, CreatePoolRequest.REPLICATED_POOL_TYPE, 8, 8));
        return pool(name);
    }

    /**
     * The pool of that name as GET /pool lists it, or null.
     */
    public ResponseStoragePool pool(String name) throws Throwable {
        return bean(StoragePoolApi.class).getStoragePoolList(request()).stream()
                .filter(pool -> name.equals(pool.getPoolName())).findFirst().orElse(null);
    }

    public <T> T bean(Class<T> type) {
        return context.getBean(type);
    }
}
