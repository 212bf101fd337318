#!/bin/sh
echo started > target/app-launched.txt
