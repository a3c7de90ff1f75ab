#!/usr/bin/env python3
"""Stand-in for the Ceph manager's RESTful API; it is not Ceph.

A Ceph cluster can't run here, so this one file, standard library only, serves HTTPS on 127.0.0.1
with a self-signed certificate that it makes at start with the openssl command, asks for HTTP basic
auth as user "admin" with the key given, and keeps a small cluster in memory: an fsid, three hosts
each with a monitor, a manager and two OSDs, the crush map that holds them, a first pool and the
client.admin entity. Every answer is computed from that state and from what earlier commands
changed.

POST /request runs one command at once and answers the request object; GET /request/<id> answers
it again. GET /pool, /pool/<id>, /mon, /server and /osd answer from the same state. An unknown
command, or a refusal that Ceph would make in the cases this library's commands reach, ends
the request in state "failed" with Ceph's message in outs.

    python3 stubs/ceph_restful.py --port 0 --key KEY

prints the port it listens on (0 picks a free one), then client.admin's key, one a line.
"""
import argparse
import base64
import http.server
import json
import os
import ssl
import subprocess
import tempfile
import threading
import uuid

USER = "admin"
OSD_SIZE = 10 << 30
HOSTS = ["node1", "node2", "node3"]
OSDS_PER_HOST = 2
REPLICATED, ERASURE = 1, 3


class CommandError(Exception):
    """A refused command: Ceph's message goes to outs."""


def new_key():
    return base64.b64encode(os.urandom(28)).decode()


def profile_size(profile):
    return int(profile["k"]) + int(profile["m"])


class Cluster:
    def __init__(self):
        self.lock = threading.Lock()
        self.fsid = str(uuid.uuid4())
        self.osds = [{"id": i, "host": HOSTS[i // OSDS_PER_HOST]} for i in range(len(HOSTS) * OSDS_PER_HOST)]
        self.mons = [{"rank": i, "name": h, "addr": "127.0.1.%d:6789/0" % (i + 1)} for i, h in enumerate(HOSTS)]
        self.rules = [{"rule_name": "replicated_rule", "type": REPLICATED, "root": "default", "domain": "host"}]
        self.pools = {}
        self.next_pool_id = 1
        self.add_pool(".mgr", REPLICATED, 1, 1, 3)
        self.auth = {"client.admin": new_key()}
        self.ec_profiles = {}
        self.filesystems = {}
        self.config = {}
        self.requests = {}
        self.commands = {
            "auth get-key": self.auth_get_key,
            "status": self.status,
            "df": self.df,
            "config get": self.config_get,
            "config set": self.config_set,
            "fs new": self.fs_new,
            "fs ls": self.fs_ls,
            "fs status": self.fs_status,
            "fs fail": self.fs_fail,
            "fs rm": self.fs_rm,
            "fs subvolume create": self.subvolume_create,
            "fs subvolume ls": self.subvolume_ls,
            "fs subvolume info": self.subvolume_info,
            "fs subvolume rm": self.subvolume_rm,
            "fs subvolume authorize": self.subvolume_authorize,
            "fs subvolume authorized_list": self.subvolume_authorized_list,
            "fs subvolume deauthorize": self.subvolume_deauthorize,
            "osd pool create": self.pool_create,
            "osd pool rm": self.pool_rm,
            "osd pool set": self.pool_set,
            "osd erasure-code-profile set": self.ec_profile_set,
            "osd erasure-code-profile get": self.ec_profile_get,
            "osd erasure-code-profile rm": self.ec_profile_rm,
            "osd find": self.osd_find,
            "osd df": self.osd_df,
            "orch osd rm status": self.orch_osd_rm_status,
            "osd crush dump": self.crush_dump,
            "osd crush rule create-replicated": self.crush_rule_create,
            "osd crush rule rm": self.crush_rule_rm,
        }

    # ---- requests -------------------------------------------------------------------------------

    def submit(self, command):
        """Runs one command and keeps the request object that tells its outcome."""
        entry = {"command": command, "outb": "", "outs": ""}
        with self.lock:
            try:
                handler = self.commands.get(command.get("prefix"))
                if handler is None:
                    raise CommandError("unrecognized command '%s'" % command.get("prefix"))
                outb, outs = handler(command)
                entry["outb"] = outb if isinstance(outb, str) else json.dumps(outb)
                entry["outs"] = outs
                failed = False
            except CommandError as e:
                entry["outs"] = str(e)
                failed = True
            except KeyError as e:
                entry["outs"] = "missing required parameter %s" % e
                failed = True
            request = {
                "id": uuid.uuid4().hex,
                "running": [],
                "waiting": [],
                "finished": [] if failed else [entry],
                "failed": [entry] if failed else [],
                "is_waiting": False,
                "is_finished": True,
                "has_failed": failed,
                "state": "failed" if failed else "success",
            }
            self.requests[request["id"]] = request
            return request

    # ---- state helpers --------------------------------------------------------------------------

    def add_pool(self, name, pool_type, pg_num, pgp_num, size, profile=""):
        pool = {"pool": self.next_pool_id, "pool_name": name, "type": pool_type, "size": size,
                "min_size": size // 2 + 1, "pg_num": pg_num, "pgp_num": pgp_num,
                "erasure_code_profile": profile, "flags_names": "hashpspool"}
        self.pools[pool["pool"]] = pool
        self.next_pool_id += 1
        return pool

    def pool_by_name(self, name):
        return next((p for p in self.pools.values() if p["pool_name"] == name), None)

    def raw_factor(self, pool):
        """Raw bytes written for each byte stored: the copies, or (k+m)/k for an erasure pool."""
        if pool["type"] == ERASURE:
            profile = self.ec_profiles[pool["erasure_code_profile"]]
            return profile_size(profile) / int(profile["k"])
        return pool["size"]

    def raw_total(self):
        return OSD_SIZE * len(self.osds)

    def max_avail(self, pool):
        return int(self.raw_total() / self.raw_factor(pool))

    def filesystem(self, name):
        fs = self.filesystems.get(name)
        if fs is None:
            raise CommandError("Filesystem not found: '%s'" % name)
        return fs

    def volume(self, name):
        if name not in self.filesystems:
            raise CommandError("volume '%s' does not exist" % name)
        return self.filesystems[name]

    def subvolume(self, args):
        subvolumes = self.volume(args["vol_name"])["subvolumes"]
        if args["sub_name"] not in subvolumes:
            raise CommandError("subvolume '%s' does not exist" % args["sub_name"])
        return subvolumes[args["sub_name"]]

    def mon_addrs(self):
        return [m["addr"].split("/")[0] for m in self.mons]

    # ---- auth and config ------------------------------------------------------------------------

    def auth_get_key(self, args):
        entity = args["entity"]
        if entity not in self.auth:
            raise CommandError("don't have key for entity %s" % entity)
        if args.get("format") == "json":
            return {"key": self.auth[entity]}, ""
        return self.auth[entity], ""

    def config_set(self, args):
        self.config[(args["who"], args["name"])] = str(args["value"])
        return "", ""

    def config_get(self, args):
        return self.config.get((args["who"], args["key"]), ""), ""

    # ---- cluster --------------------------------------------------------------------------------

    def status(self, args):
        checks = {}
        offline = [fs for fs in self.filesystems.values() if fs["mds_state"] == "failed"]
        if offline:
            checks["MDS_ALL_DOWN"] = {"severity": "HEALTH_ERR", "muted": False, "summary": {
                "message": "%d filesystem%s offline" % (len(offline), " is" if len(offline) == 1 else "s are"),
                "count": len(offline)}}
        health = "HEALTH_ERR" if checks else "HEALTH_OK"
        return {
            "fsid": self.fsid,
            "health": {"status": health, "checks": checks, "mutes": []},
            "quorum": [m["rank"] for m in self.mons],
            "quorum_names": [m["name"] for m in self.mons],
            "monmap": {"num_mons": len(self.mons)},
            "osdmap": {"num_osds": len(self.osds), "num_up_osds": len(self.osds), "num_in_osds": len(self.osds)},
            "pgmap": {"num_pools": len(self.pools), "num_pgs": sum(p["pg_num"] for p in self.pools.values())},
            "mgrmap": {"available": True, "num_standbys": len(HOSTS) - 1},
        }, ""

    def df(self, args):
        total = self.raw_total()
        pools = [{"name": p["pool_name"], "id": p["pool"], "stats": {
            "stored": 0, "objects": 0, "kb_used": 0, "bytes_used": 0, "percent_used": 0.0,
            "max_avail": self.max_avail(p), "avail_raw": total, "stored_raw": 0}}
            for p in self.pools.values()]
        stats = {"total_bytes": total, "total_avail_bytes": total, "total_used_bytes": 0,
                 "total_used_raw_bytes": 0, "total_used_raw_ratio": 0.0}
        return {"stats": dict(stats, num_osds=len(self.osds), num_per_pool_osds=len(self.osds),
                              num_per_pool_omap_osds=len(self.osds)),
                "stats_by_class": {"hdd": stats}, "pools": pools}, ""

    def servers(self):
        servers = []
        for host in HOSTS:
            services = [{"type": "mon", "id": host}, {"type": "mgr", "id": host}]
            services += [{"type": "osd", "id": str(o["id"])} for o in self.osds if o["host"] == host]
            if host == HOSTS[0]:
                services += [{"type": "mds", "id": fs["mds"]} for fs in self.filesystems.values()]
            servers.append({"hostname": host, "services": services})
        return servers

    # ---- filesystems ----------------------------------------------------------------------------

    def fs_new(self, args):
        name = args["fs_name"]
        if name in self.filesystems:
            raise CommandError("filesystem already exists with name '%s'" % name)
        pools = []
        for pool_name in (args["metadata"], args["data"]):
            pool = self.pool_by_name(pool_name)
            if pool is None:
                raise CommandError("pool '%s' does not exist" % pool_name)
            pools.append(pool["pool"])
        self.filesystems[name] = {"metadata": pools[0], "data": pools[1], "mds": "%s.%s" % (name, HOSTS[0]),
                                  "mds_state": "active", "subvolumes": {}}
        return "", "new fs with metadata pool %d and data pool %d" % tuple(pools)

    def fs_ls(self, args):
        return [{"name": name, "metadata_pool": self.pools[fs["metadata"]]["pool_name"],
                 "metadata_pool_id": fs["metadata"], "data_pool_ids": [fs["data"]],
                 "data_pools": [self.pools[fs["data"]]["pool_name"]]}
                for name, fs in self.filesystems.items()], ""

    def fs_status(self, args):
        status = {"clients": [], "mdsmap": [], "pools": [], "mds_version": []}
        for name, fs in self.filesystems.items():
            status["clients"].append({"fs": name, "clients": 0})
            status["mdsmap"].append({"name": fs["mds"], "rank": 0, "state": fs["mds_state"]})
            for kind in ("metadata", "data"):
                pool = self.pools[fs[kind]]
                status["pools"].append({"id": pool["pool"], "name": pool["pool_name"], "type": kind,
                                        "used": 0, "avail": self.max_avail(pool)})
        return status, ""

    def fs_fail(self, args):
        self.filesystem(args["fs_name"])["mds_state"] = "failed"
        return "", ("%s marked not joinable; MDS cannot join the cluster. All MDS ranks marked failed."
                    % args["fs_name"])

    def fs_rm(self, args):
        if self.filesystem(args["fs_name"])["mds_state"] != "failed":
            raise CommandError("all MDS daemons must be inactive/failed before removing filesystem. "
                               "See `ceph fs fail`.")
        del self.filesystems[args["fs_name"]]
        return "", ""

    def subvolume_create(self, args):
        subvolumes = self.volume(args["vol_name"])["subvolumes"]
        subvolumes.setdefault(args["sub_name"], {
            "path": "/volumes/_nogroup/%s/%s" % (args["sub_name"], uuid.uuid4()), "auth": {}})
        return "", ""

    def subvolume_ls(self, args):
        return [{"name": name} for name in self.volume(args["vol_name"])["subvolumes"]], ""

    def subvolume_info(self, args):
        subvolume = self.subvolume(args)
        data_pool = self.pools[self.filesystems[args["vol_name"]]["data"]]["pool_name"]
        return {"path": subvolume["path"], "bytes_used": 0, "bytes_quota": "infinite",
                "data_pool": data_pool, "mon_addrs": self.mon_addrs(), "type": "subvolume",
                "state": "complete"}, ""

    def subvolume_rm(self, args):
        self.subvolume(args)
        del self.filesystems[args["vol_name"]]["subvolumes"][args["sub_name"]]
        return "", ""

    def subvolume_authorize(self, args):
        subvolume = self.subvolume(args)
        entity = "client." + args["auth_id"]
        self.auth.setdefault(entity, new_key())
        subvolume["auth"][args["auth_id"]] = args.get("access_level", "rw")
        return self.auth[entity], ""

    def subvolume_authorized_list(self, args):
        return [{auth_id: level} for auth_id, level in self.subvolume(args)["auth"].items()], ""

    def subvolume_deauthorize(self, args):
        granted = self.subvolume(args)["auth"]
        if args["auth_id"] not in granted:
            raise CommandError("auth ID: %s doesn't exist" % args["auth_id"])
        del granted[args["auth_id"]]
        return "", ""

    # ---- pools and erasure-code profiles --------------------------------------------------------

    def pool_create(self, args):
        name = args["pool"]
        if self.pool_by_name(name) is not None:
            return "", "pool '%s' already exists" % name
        pg_num = int(args["pg_num"])
        pgp_num = int(args.get("pgp_num", pg_num))
        if args.get("pool_type", "replicated") == "erasure":
            profile_name = args["erasure_code_profile"]
            if profile_name not in self.ec_profiles:
                raise CommandError("specified erasure code profile '%s' does not exist" % profile_name)
            self.add_pool(name, ERASURE, pg_num, pgp_num, profile_size(self.ec_profiles[profile_name]),
                          profile_name)
        else:
            self.add_pool(name, REPLICATED, pg_num, pgp_num, 3)
        return "", "pool '%s' created" % name

    def pool_rm(self, args):
        pool = self.pool_by_name(args["pool"])
        if pool is None:
            return "", "pool '%s' does not exist" % args["pool"]
        del self.pools[pool["pool"]]
        return "", "pool '%s' removed" % args["pool"]

    def pool_set(self, args):
        pool = self.pool_by_name(args["pool"])
        if pool is None:
            raise CommandError("unrecognized pool '%s'" % args["pool"])
        if args["var"] != "allow_ec_overwrites":
            raise CommandError("unrecognized variable '%s'" % args["var"])
        if pool["type"] != ERASURE:
            raise CommandError("ec overwrites can only be enabled for an erasure coded pool")
        pool["flags_names"] = "hashpspool,ec_overwrites"
        return "", "set pool %d allow_ec_overwrites to %s" % (pool["pool"], args["val"])

    def ec_profile_set(self, args):
        profile = {"plugin": "jerasure", "technique": "reed_sol_van", "crush-failure-domain": "host"}
        profile.update(item.split("=", 1) for item in args.get("profile", []))
        self.ec_profiles[args["name"]] = profile
        return "", ""

    def ec_profile_get(self, args):
        if args["name"] not in self.ec_profiles:
            raise CommandError("unknown erasure code profile '%s'" % args["name"])
        return self.ec_profiles[args["name"]], ""

    def ec_profile_rm(self, args):
        if self.ec_profiles.pop(args["name"], None) is None:
            return "", "erasure-code-profile %s does not exist" % args["name"]
        return "", ""

    # ---- OSDs and the crush map -----------------------------------------------------------------

    def osd(self, osd_id):
        osd = next((o for o in self.osds if o["id"] == osd_id), None)
        if osd is None:
            raise CommandError("osd.%d does not exist" % osd_id)
        return osd

    def osd_find(self, args):
        osd = self.osd(int(args["id"]))
        return {"osd": osd["id"], "host": osd["host"],
                "crush_location": {"host": osd["host"], "root": "default"}}, ""

    def osd_df(self, args):
        kb = OSD_SIZE // 1024
        pg_copies = sum(p["pg_num"] * p["size"] for p in self.pools.values())
        nodes = [{"id": o["id"], "name": "osd.%d" % o["id"], "type": "osd", "type_id": 0, "device_class": "hdd",
                  "crush_weight": OSD_SIZE / (1 << 40), "reweight": 1.0, "kb": kb, "kb_used": 0, "kb_avail": kb,
                  "utilization": 0.0, "var": 1.0, "pgs": pg_copies // len(self.osds), "status": "up"}
                 for o in self.osds]
        summary = {"total_kb": kb * len(self.osds), "total_kb_used": 0, "total_kb_avail": kb * len(self.osds),
                   "average_utilization": 0.0, "min_var": 1.0, "max_var": 1.0, "dev": 0.0}
        return {"nodes": nodes, "stray": [], "summary": summary}, ""

    def orch_osd_rm_status(self, args):
        # No command of this stand-in queues a removal, so the queue is always empty.
        return "No OSD remove/replace operations reported\n", ""

    def crush_dump(self, args):
        weight = OSD_SIZE * 0x10000 // (1 << 40)
        buckets = [{"id": -1, "name": "default", "type_id": 11, "type_name": "root",
                    "weight": weight * len(self.osds), "alg": "straw2", "hash": "rjenkins1",
                    "items": [{"id": -2 - i, "weight": weight * OSDS_PER_HOST, "pos": i} for i in range(len(HOSTS))]}]
        for i, host in enumerate(HOSTS):
            items = [{"id": o["id"], "weight": weight, "pos": pos}
                     for pos, o in enumerate(o for o in self.osds if o["host"] == host)]
            buckets.append({"id": -2 - i, "name": host, "type_id": 1, "type_name": "host",
                            "weight": weight * len(items), "alg": "straw2", "hash": "rjenkins1", "items": items})
        rules = [{"rule_id": i, "rule_name": r["rule_name"], "type": r["type"],
                  "steps": [{"op": "take", "item_name": r["root"]},
                            {"op": "chooseleaf_firstn", "num": 0, "type": r["domain"]}, {"op": "emit"}]}
                 for i, r in enumerate(self.rules)]
        return {"devices": [{"id": o["id"], "name": "osd.%d" % o["id"], "class": "hdd"} for o in self.osds],
                "types": [{"type_id": 0, "name": "osd"}, {"type_id": 1, "name": "host"},
                          {"type_id": 11, "name": "root"}],
                "buckets": buckets, "rules": rules}, ""

    def crush_rule_create(self, args):
        rule = {"rule_name": args["name"], "type": REPLICATED, "root": args["root"], "domain": args["type"]}
        if any(r["rule_name"] == args["name"] for r in self.rules):
            return "", "rule %s already exists" % args["name"]
        self.rules.append(rule)
        return "", ""

    def crush_rule_rm(self, args):
        kept = [r for r in self.rules if r["rule_name"] != args["name"]]
        if len(kept) == len(self.rules):
            return "", "rule %s does not exist" % args["name"]
        self.rules = kept
        return "", ""


class Handler(http.server.BaseHTTPRequestHandler):
    cluster = None
    expected_auth = None

    def log_message(self, fmt, *args):
        pass

    def answer(self, status, body):
        data = json.dumps(body).encode()
        self.send_response(status)
        if status == 401:
            self.send_header("WWW-Authenticate", 'Basic realm="Ceph RESTful API"')
        self.send_header("Content-Type", "application/json")
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    def authorized(self):
        if self.headers.get("Authorization") == self.expected_auth:
            return True
        self.answer(401, {"message": "Unauthorized"})
        return False

    def do_POST(self):
        length = int(self.headers.get("Content-Length") or 0)
        body = self.rfile.read(length)
        if not self.authorized():
            return
        if self.path.strip("/") != "request":
            self.answer(404, {"message": "Not found"})
            return
        self.answer(200, self.cluster.submit(json.loads(body or b"{}")))

    def do_GET(self):
        if not self.authorized():
            return
        parts = self.path.strip("/").split("/")
        cluster = self.cluster
        with cluster.lock:
            if parts[0] == "request" and len(parts) == 2:
                request = cluster.requests.get(parts[1])
                if request is None:
                    self.answer(500, {"message": "Unknown request id '%s'" % parts[1]})
                else:
                    self.answer(200, request)
            elif parts == ["pool"]:
                self.answer(200, list(cluster.pools.values()))
            elif parts[0] == "pool" and len(parts) == 2 and parts[1].isdigit() and int(parts[1]) in cluster.pools:
                self.answer(200, cluster.pools[int(parts[1])])
            elif parts == ["mon"]:
                self.answer(200, [dict(m, public_addr=m["addr"], in_quorum=True, server=m["name"])
                                  for m in cluster.mons])
            elif parts == ["server"]:
                self.answer(200, cluster.servers())
            elif parts == ["osd"]:
                self.answer(200, [{"osd": o["id"], "up": 1, "in": 1, "weight": 1.0, "server": o["host"]}
                                  for o in cluster.osds])
            else:
                self.answer(404, {"message": "Not found"})


def main():
    parser = argparse.ArgumentParser(description=__doc__.splitlines()[0])
    parser.add_argument("--port", type=int, default=8003)
    parser.add_argument("--key", required=True)
    args = parser.parse_args()

    cert_dir = tempfile.mkdtemp(prefix="ceph-restful-")
    cert, key = os.path.join(cert_dir, "cert.pem"), os.path.join(cert_dir, "key.pem")
    subprocess.run(["openssl", "req", "-x509", "-newkey", "rsa:2048", "-nodes", "-days", "30",
                    "-subj", "/CN=ceph-restful", "-keyout", key, "-out", cert],
                   check=True, stdout=subprocess.DEVNULL, stderr=subprocess.DEVNULL)
    context = ssl.SSLContext(ssl.PROTOCOL_TLS_SERVER)
    context.load_cert_chain(cert, key)

    Handler.cluster = Cluster()
    Handler.expected_auth = "Basic " + base64.b64encode(("%s:%s" % (USER, args.key)).encode()).decode()
    server = http.server.ThreadingHTTPServer(("127.0.0.1", args.port), Handler)
    server.socket = context.wrap_socket(server.socket, server_side=True)
    print(server.server_address[1], flush=True)
    print("client.admin key: " + Handler.cluster.auth["client.admin"], flush=True)
    server.serve_forever()


if __name__ == "__main__":
    main()
