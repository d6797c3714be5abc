#!/usr/bin/env python3
"""Stand-in for the app's content server (not to be had here): answers APIInterface's four paths
with the JSON that the app's models read, built from the data files in data/ (read afresh on each
request), and serves the placeholder thumb.png that the app rows link to. It listens on 127.0.0.1 at
the port of the app's base_url setting (src/main/res/values/strings.xml).
Start: python3 stubs/content-server/server.py"""
import json
import re
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from pathlib import Path

HERE = Path(__file__).parent
STRINGS = HERE.parents[1] / "src/main/res/values/strings.xml"


def rows(name):
    """The tab-separated fields of each line of data/name; blank lines and # comments left out."""
    lines = (HERE / "data" / name).read_text(encoding="utf-8").splitlines()
    return [line.split("\t") for line in lines if line.strip() and not line.startswith("#")]


def categories(name):
    """Groups category<TAB>status lines into categories, in the order they first come."""
    grouped = {}
    for category, status in rows(name):
        grouped.setdefault(category, []).append({"status": status})
    return {"category": [{"category_name": c, "status": s} for c, s in grouped.items()]}


class Handler(BaseHTTPRequestHandler):
    def do_GET(self):
        path = self.path.split("?")[0]
        thumb = "http://%s/thumb.png" % self.headers["Host"]
        if path == "/thumb.png":
            return self.reply(200, "image/png", (HERE / "thumb.png").read_bytes())
        if path == "/apis/grunge/dhokha/getEnglishStatus.php":
            body = categories("english.tsv")
        elif path == "/apis/grunge/dhokha/getHindiStatus.php":
            body = categories("hindi.tsv")
        elif path == "/apis/grunge/dhokha/getHomeApps.php":
            body = {"home_apps": [{"name": n, "thumb": thumb, "link": l} for n, l in rows("home_apps.tsv")]}
        elif path == "/apps/api/apps.php":
            body = {"apps": [{"name": n, "desc": d, "thumb": thumb, "link": l} for n, d, l in rows("apps.tsv")]}
        else:
            return self.reply(404, "text/plain", b"not found")
        self.reply(200, "application/json; charset=utf-8", json.dumps(body, ensure_ascii=False).encode("utf-8"))

    def reply(self, code, content_type, body):
        self.send_response(code)
        self.send_header("Content-Type", content_type)
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)


if __name__ == "__main__":
    port = int(re.search(r'"base_url">http://127\.0\.0\.1:(\d+)/', STRINGS.read_text(encoding="utf-8")).group(1))
    print("content server stand-in on http://127.0.0.1:%d/" % port, flush=True)
    ThreadingHTTPServer(("127.0.0.1", port), Handler).serve_forever()
