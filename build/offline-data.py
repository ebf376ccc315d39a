#!/usr/bin/env python3
"""Makes the offline city data from the backend stand-in's sample data set.

    offline-data.py SAMPLE_JSON OUT_DIR
        for each city: OUT_DIR/<ecity>_<ver>.sqlite (the tables that OfflineDBHelper and the TQ
        stand-in read) and OUT_DIR/<ecity>_<ver>.zip holding it (what CityModule downloads)
    offline-data.py SAMPLE_JSON --city-list FILE
        the bundled city list (table cnbuscity), kept as res/raw/cnbuscity_90ebc9914a649e246c7d1491536af8cb

station's columns are in the order that OfflineDBHelper's SELECT * reads: id, name, pinyin, code,
tpinyin, lng, lat, zid, zhan (one row per platform; zid/zhan name its stop).
"""
import json
import os
import sqlite3
import sys
import zipfile

SCHEMA = """
CREATE TABLE category (id TEXT, name TEXT, type TEXT);
CREATE TABLE lines (id TEXT, name TEXT, code TEXT, type TEXT, number INTEGER, categoryid TEXT);
CREATE TABLE linesothers (lineid TEXT, time TEXT, note TEXT, fare TEXT, lastupdate TEXT, companyid TEXT, start TEXT, end TEXT);
CREATE TABLE company (id TEXT, name TEXT);
CREATE TABLE station (id INTEGER, name TEXT, pinyin TEXT, code TEXT, tpinyin TEXT, lng REAL, lat REAL, zid INTEGER, zhan TEXT);
CREATE TABLE stations (id INTEGER PRIMARY KEY, lineid TEXT, stationid INTEGER, pm1 INTEGER, pm2 INTEGER, pm3 INTEGER);
CREATE TABLE coordinate (stationsid INTEGER, longitude1 TEXT, latitude1 TEXT, longitude2 TEXT, latitude2 TEXT, longitude3 TEXT, latitude3 TEXT);
CREATE TABLE metro_station (id INTEGER, name TEXT, longitude REAL, latitude REAL, opened INTEGER);
CREATE TABLE metro_stations (lineid TEXT, stationid INTEGER);
CREATE TABLE metro_lines (id TEXT, bus_line_code TEXT, line_color TEXT);
"""


def city_db(path, data):
    db = sqlite3.connect(path)
    db.executescript(SCHEMA)
    platforms = {}
    for stop in data["stops"]:
        for p in stop["platforms"]:
            platforms[p["tid"]] = (stop, p)
            db.execute("INSERT INTO station VALUES (?,?,?,?,?,?,?,?,?)",
                       (int(p["tid"]), p["name"], stop["pinyin"], stop["code"], stop["pinyin"],
                        p["lng"], p["lat"], int(stop["zid"]), stop["name"]))
        if stop.get("metro"):
            db.execute("INSERT INTO metro_station VALUES (?,?,?,?,1)",
                       (int(stop["zid"]), stop["name"], stop["lng"], stop["lat"]))
    categories = {c["id"]: c for c in data["categories"]}
    db.executemany("INSERT INTO category VALUES (?,?,?)", [(c["id"], c["name"], c["type"]) for c in data["categories"]])
    db.executemany("INSERT INTO company VALUES (?,?)", [(c["id"], c["name"]) for c in data["companies"]])
    colours = {m["line_id"]: m["color"] for m in data.get("metro_lines", [])}
    for line in data["lines"]:
        cat = categories.get(line["categoryid"], {})
        db.execute("INSERT INTO lines VALUES (?,?,?,?,?,?)",
                   (line["id"], line["name"], line["code"], cat.get("type", ""), line["number"], line["categoryid"]))
        up, down = line["up"], line.get("down", [])
        db.execute("INSERT INTO linesothers VALUES (?,?,?,?,?,?,?,?)",
                   (line["id"], line["time"], line["note"], line["fare"], line["lastupdate"], line["companyid"],
                    platforms[up[0]][0]["name"], platforms[up[-1]][0]["name"]))
        # pm1/pm2: the platform's place (from 1) going up / down; 0 where the line does not stop there
        pm = {}
        for i, tid in enumerate(up):
            pm.setdefault(tid, [0, 0])[0] = i + 1
        for i, tid in enumerate(down):
            pm.setdefault(tid, [0, 0])[1] = i + 1
        for tid, (pm1, pm2) in pm.items():
            cur = db.execute("INSERT INTO stations (lineid, stationid, pm1, pm2, pm3) VALUES (?,?,?,?,0)",
                             (line["id"], int(tid), pm1, pm2))
            p = platforms[tid][1]
            lng, lat = str(p["lng"]), str(p["lat"])
            db.execute("INSERT INTO coordinate VALUES (?,?,?,?,?,NULL,NULL)",
                       (cur.lastrowid, lng if pm1 else None, lat if pm1 else None, lng if pm2 else None, lat if pm2 else None))
        if line["id"] in colours:
            db.execute("INSERT INTO metro_lines VALUES (?,?,?)", (line["id"], line["code"], colours[line["id"]]))
            for zid in dict.fromkeys(int(platforms[tid][0]["zid"]) for tid in up + down):
                db.execute("INSERT INTO metro_stations VALUES (?,?)", (line["id"], zid))
    db.commit()
    db.close()


def city_list(path, cities):
    if os.path.exists(path):
        os.remove(path)
    db = sqlite3.connect(path)
    db.execute("CREATE TABLE cnbuscity (id TEXT, city TEXT, ecity TEXT, kind TEXT, zx INTEGER, sh INTEGER)")
    db.executemany("INSERT INTO cnbuscity VALUES (?,?,?,?,?,?)",
                   [(c["id"], c["city"], c["ecity"], c["kind"], int(c["zx"]), int(c["sh"])) for c in cities])
    db.commit()
    db.close()


def main():
    sample = json.load(open(sys.argv[1], encoding="utf-8"))
    if sys.argv[2] == "--city-list":
        city_list(sys.argv[3], sample["cities"])
        return
    out = sys.argv[2]
    os.makedirs(out, exist_ok=True)
    for city in sample["cities"]:
        data = sample["city_data"].get(city["ecity"])
        if data is None:
            continue
        name = "%s_%s" % (city["ecity"], city["offline_ver"])
        db_file = os.path.join(out, name + ".sqlite")
        if os.path.exists(db_file):
            os.remove(db_file)
        city_db(db_file, data)
        with zipfile.ZipFile(os.path.join(out, name + ".zip"), "w", zipfile.ZIP_DEFLATED) as z:
            z.write(db_file, name + ".sqlite")
    print("offline data: %s" % ", ".join(sorted(os.listdir(out))))


if __name__ == "__main__":
    main()
