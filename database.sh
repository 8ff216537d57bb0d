#!/usr/bin/env bash
# Installs MariaDB when it is missing, starts it, and creates the database and user of the PlayerManager stand-in.
set -e
if ! command -v mariadbd >/dev/null; then
	apt-get update -q
	DEBIAN_FRONTEND=noninteractive apt-get install -y -q mariadb-server
fi
service mariadb start
mariadb -e "CREATE DATABASE IF NOT EXISTS minestatik;
CREATE USER IF NOT EXISTS 'minestatik'@'localhost' IDENTIFIED BY 'minestatik';
GRANT ALL ON minestatik.* TO 'minestatik'@'localhost';"
