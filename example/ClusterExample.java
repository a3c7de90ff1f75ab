import com.norravia.common.remotecall.model.RemoteRequest;
import com.norravia.dfsbroker.auth.api.dto.AuthApi;
import com.norravia.dfsbroker.auth.model.AuthDTO;
import com.norravia.dfsbroker.storagepool.api.StoragePoolApi;
import com.norravia.dfsbroker.storagepool.model.remote.ResponseStoragePool;

import org.springframework.context.annotation.AnnotationConfigApplicationContext;

/**
 * Example: prints client.admin's key and the pools of the cluster whose RESTful API is at the
 * given address, port and key. The README tells how to run it against the stand-in.
 */
public class ClusterExample {

    /**
     * Arguments are the cluster address, the RESTful port and the RESTful key, in that order.
     * Fewer than three throw ArrayIndexOutOfBoundsException, and a non-numeric port throws
     * NumberFormatException.
     */
    public static void main(String[] args) throws Throwable {
        // The scan of "com.norravia" is what registers the API beans fetched below.
        // Try-with-resources closes the context even when a call throws.
        try (AnnotationConfigApplicationContext context = new AnnotationConfigApplicationContext("com.norravia")) {
            RemoteRequest remoteRequest = new RemoteRequest();
            remoteRequest.setClusterAddress(args[0]);
            remoteRequest.setClusterPort(Integer.parseInt(args[1]));
            remoteRequest.setAuthKey(args[2]);

            // Both calls share one request, because every API method overwrites its command fields
            // and leaves the connection fields alone.
            String key = context.getBean(AuthApi.class).getAuthKey(remoteRequest, new AuthDTO("client.admin")).getKey();
            System.out.println("client.admin key: " + key);
            for (ResponseStoragePool pool : context.getBean(StoragePoolApi.class).getStoragePoolList(remoteRequest)) {
                System.out.println("pool " + pool.getPoolId() + " " + pool.getPoolName() + ": type " + pool.getType()
                        + ", size " + pool.getCrushOsdNum() + ", pg_num " + pool.getPgNum() + ", pgp_num " + pool.getPgpNum());
            }
        }
    }
}
